package com.bytedance.ee.bear.contract

/** The documents' contract services, as the wiki tree reaches them. */
object ContractServices {
    @JvmStatic
    fun connectionService(): ConnectionService = ServiceLocator.connectionService()!!
}
