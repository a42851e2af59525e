/*
 * Exposes one ConnectionService whose state is read from NetworkStateRouter on each call and
 * mapped to ConnectionService's integer types. Its LiveData is built on first request and then
 * updated by an observer registered with the router.
 */
package com.bytedance.ee.bear.contract

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.ee.bear.connection.EasterEggPlayer
import com.bytedance.ee.bear.connection.NetworkStateRouter
import com.bytedance.ee.bear.connection.NetworkType

/**
 * The documents' shared services: the network state comes from the network state router.
 */
object ServiceLocator {
    private val connection = object : ConnectionService {
        override fun networkState(): ConnectionService.NetworkState {
            // NETWORK_UNKNOWN and NETWORK_ETHERNET both become TYPE_OTHER, which still counts as
            // connected.
            val type = when (NetworkStateRouter.getNetworkType()) {
                NetworkType.NETWORK_NO -> ConnectionService.NetworkState.TYPE_NONE
                NetworkType.NETWORK_WIFI -> ConnectionService.NetworkState.TYPE_WIFI
                NetworkType.NETWORK_MOBILE -> ConnectionService.NetworkState.TYPE_MOBILE
                else -> ConnectionService.NetworkState.TYPE_OTHER
            }
            return ConnectionService.NetworkState(type)
        }

        // Built on the first networkStateLiveData call, its observer is added once and never
        // removed. Each event re-reads networkState instead of using the callback's type, and
        // postValue lets events arrive on any thread.
        private val stateLiveData: MutableLiveData<ConnectionService.NetworkState> by lazy {
            MutableLiveData(networkState()).also { data ->
                NetworkStateRouter.addObserver(object : EasterEggPlayer {
                    override fun onConnected(type: NetworkType) = data.postValue(networkState())

                    override fun onDisconnected() = data.postValue(networkState())
                })
            }
        }

        override fun networkStateLiveData(): LiveData<ConnectionService.NetworkState> = stateLiveData
    }

    /**
     * Always returns the same non-null service, though the declared type allows null.
     */
    @JvmStatic
    fun connectionService(): ConnectionService? = connection
}
