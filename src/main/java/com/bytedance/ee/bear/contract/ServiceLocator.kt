package com.bytedance.ee.bear.contract

import com.bytedance.ee.bear.connection.NetworkStateRouter
import com.bytedance.ee.bear.connection.NetworkType

/**
 * The documents' shared services: the network state comes from the network state router.
 */
object ServiceLocator {
    private val connection = object : ConnectionService {
        override fun networkState(): ConnectionService.NetworkState {
            val type = when (NetworkStateRouter.getNetworkType()) {
                NetworkType.NETWORK_NO -> ConnectionService.NetworkState.TYPE_NONE
                NetworkType.NETWORK_WIFI -> ConnectionService.NetworkState.TYPE_WIFI
                NetworkType.NETWORK_MOBILE -> ConnectionService.NetworkState.TYPE_MOBILE
                else -> ConnectionService.NetworkState.TYPE_OTHER
            }
            return ConnectionService.NetworkState(type)
        }
    }

    @JvmStatic
    fun connectionService(): ConnectionService? = connection
}
