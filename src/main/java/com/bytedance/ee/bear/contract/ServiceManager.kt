package com.bytedance.ee.bear.contract

import com.bytedance.ee.bear.connection.NetworkStateRouter
import com.bytedance.ee.bear.connection.NetworkType

/** The documents' services as the space lists reach them: the network state. */
class ServiceManager private constructor() {
    /** Whether the device has a connection now, from the documents' network state router. */
    class NetworkState {
        fun isConnected(): Boolean = NetworkStateRouter.getNetworkType() != NetworkType.NETWORK_NO
    }

    private val networkState = NetworkState()

    fun getNetworkState(): NetworkState = networkState

    companion object {
        private val INSTANCE = ServiceManager()

        @JvmStatic
        fun getInstance(): ServiceManager = INSTANCE
    }
}
