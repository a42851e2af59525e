/*
 * Describes the device's default network as a kind plus an id and pushes that state to registered
 * listeners. startDetect registers one default-network callback; after that, whenever a network
 * becomes available or is lost, the current state is read afresh and sent to every listener.
 * Listeners get nothing before startDetect, and later startDetect calls return early.
 * getNetworkState can also be polled directly.
 */
package com.ss.android.lark.conditional.access.network.easynetwork

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import java.util.concurrent.CopyOnWriteArrayList

/** The kind of network the device is on. */
enum class EasyNetworkType {
    NO_INTERNET_CONNECTION,
    WIFI,
    MOBILE,
    OTHER
}

/** The network the device is on: its kind and id. */
class EasyNetworkState(val easyNetworkType: EasyNetworkType, val networkId: String) {
    /**
     * Both parts must match, so a move between two Wi-Fi networks counts as a change even though
     * the kind stays WIFI.
     */
    fun sameAs(other: EasyNetworkState): Boolean = easyNetworkType == other.easyNetworkType && networkId == other.networkId

    override fun toString(): String = "EasyNetworkState($easyNetworkType, $networkId)"
}

/** Told when the device moves to another network. */
interface EasyNetworkListener {
    fun onNetworkChanged(networkState: EasyNetworkState)
}

/** Follows the device's default network and tells the listeners of each change. */
object NetworkTypeDetector {
    private val listeners = CopyOnWriteArrayList<EasyNetworkListener>()
    private var detecting = false

    @JvmStatic
    fun addListener(listener: EasyNetworkListener) {
        // Registering the same listener twice still yields one callback per change.
        listeners.addIfAbsent(listener)
    }

    @JvmStatic
    fun removeListener(listener: EasyNetworkListener) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun startDetect(context: Context) {
        // Guards against registering a second system callback, which would notify each listener
        // twice per change.
        if (detecting) return
        detecting = true
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = notifyState(context)

            override fun onLost(network: Network) = notifyState(context)
        })
    }

    @JvmStatic
    fun getNetworkState(context: Context): EasyNetworkState? {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
        // No active network gives NO_INTERNET_CONNECTION with an empty id, rather than null.
        val network = manager.activeNetwork ?: return EasyNetworkState(EasyNetworkType.NO_INTERNET_CONNECTION, "")
        val capabilities = manager.getNetworkCapabilities(network)
        // Wi-Fi is tested before cellular, so a network that reports both transports is classed as
        // WIFI.
        val type = when {
            capabilities == null -> EasyNetworkType.NO_INTERNET_CONNECTION
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> EasyNetworkType.WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> EasyNetworkType.MOBILE
            else -> EasyNetworkType.OTHER
        }
        // The Network's own string form serves as the id that sameAs compares.
        return EasyNetworkState(type, network.toString())
    }

    private fun notifyState(context: Context) {
        // When the connectivity service cannot be obtained, no listener is told anything.
        val state = getNetworkState(context) ?: return
        // The copy-on-write list lets a listener remove itself during this loop without a
        // concurrent modification error.
        listeners.forEach { it.onNetworkChanged(state) }
    }
}
