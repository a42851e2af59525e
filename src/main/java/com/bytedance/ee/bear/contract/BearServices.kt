package com.bytedance.ee.bear.contract

/** The documents' common services. */
class BearServices private constructor() {
    /** The device's network state now (none when no connection service is known). */
    fun getNetworkState(): ConnectionService.NetworkState =
        ServiceLocator.connectionService()?.networkState() ?: ConnectionService.NetworkState(ConnectionService.NetworkState.TYPE_NONE)

    companion object {
        private val INSTANCE = BearServices()

        @JvmStatic
        fun getInstance(): BearServices = INSTANCE
    }
}
