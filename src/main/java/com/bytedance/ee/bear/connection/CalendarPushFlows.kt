/*
 * Maps the device's active network to a NetworkType by asking ConnectivityManager for that
 * network's capabilities.
 */
package com.bytedance.ee.bear.connection

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Reads the device's current network from the system. */
object CalendarPushFlows {
    @JvmStatic
    fun getNetworkType(context: Context?): NetworkType {
        // A null context, or a service that is not a ConnectivityManager, counts as no network.
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return NetworkType.NETWORK_NO
        // No active network, or no capabilities for it, also gives NETWORK_NO.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return NetworkType.NETWORK_NO
        return when {
            // Transports are checked in this order, so a network with both Wi-Fi and cellular
            // reports NETWORK_WIFI; any other transport gives NETWORK_UNKNOWN.
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.NETWORK_WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.NETWORK_MOBILE
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.NETWORK_ETHERNET
            else -> NetworkType.NETWORK_UNKNOWN
        }
    }
}
