/*
 * Follows network changes that arrive as levels from a listener on the shared online-status
 * manager. The listener is added in attach and removed by stopListening. Each level is turned into
 * a NetworkType, stored in networkType and dispatched to observers.
 */
package com.bytedance.ee.bear.connection.rust

import android.content.Context
import com.bytedance.ee.bear.connection.BaseNetStateChangeService
import com.bytedance.ee.bear.connection.CalendarPushFlows
import com.bytedance.ee.bear.connection.NetworkType
import com.bytedance.ee.log.Logger
import com.bytedance.ttnet.TTNetInit
import com.ss.android.lark.rustinfrabridge.UserOnlineStatusManager as NetStateManager
import com.ss.android.lark.rustinfrabridge.netstate.api.NetworkLevelListener

object RustNetStateService : BaseNetStateChangeService() {
    /**
     * The same object is used for add and remove, so stopListening detaches the listener that
     * attach added.
     */
    private val listener: NetworkLevelListener by lazy { LevelListener }

    private object LevelListener : NetworkLevelListener {
        override fun onNetworkLevelChanged(level: NetworkLevelListener.NetworkLevel?) {
            // A null level is logged and dropped: networkType keeps its old value and observers
            // hear nothing.
            if (level == null) {
                Logger.e(BaseNetStateChangeService.TAG, "level == null")
                return
            }
            val nettype = mapNetworkLevel(level)
            // Read only for the log line below; it does not affect the result.
            val tetType = TTNetInit.getEffectiveConnectionType()
            Logger.i(BaseNetStateChangeService.TAG, "mListener level:" + level + " networkType:" + nettype + " ttTetType:" + tetType)
            networkType = nettype
            dispatchNetworkChange(nettype, "Rust")
        }
    }

    fun mapNetworkLevel(level: NetworkLevelListener.NetworkLevel): NetworkType {
        if (level == NetworkLevelListener.NetworkLevel.NET_UNAVAILABLE || level == NetworkLevelListener.NetworkLevel.SERVICE_UNAVAILABLE || level == NetworkLevelListener.NetworkLevel.OFFLINE) return NetworkType.NETWORK_NO
        // Uses the context stored by attach, which is null if attach has not run yet.
        val type = CalendarPushFlows.getNetworkType(context)
        // Example: a level other than the three offline ones, while the system reports NETWORK_NO,
        // gives NETWORK_UNKNOWN. Observers then still get onConnected.
        return if (type == NetworkType.NETWORK_NO) NetworkType.NETWORK_UNKNOWN else type
    }

    fun stopListening(context: Context?) {
        NetStateManager.getInstance().removeNetworkLevelListener(listener)
    }

    /**
     * The context is stored before the listener is added, so mapNetworkLevel has it when the first
     * callback arrives.
     */
    override fun attach(context: Context?) {
        super.attach(context)
        NetStateManager.getInstance().addNetworkLevelListener(listener)
    }
}
