/*
 * Keeps one copy of the user's tabs in private shared preferences, as Base64 text of the encoded
 * server answer, and writes it from three paths: a server push, a fetch through
 * getNavigationAppInfo, and any direct call to cacheTabInfo. Pushes are heard only between
 * onTabCreate and onTabDestroy. Each push is decoded, cached, then handed to the listener set with
 * setTabDataPushListener. Reads fall back to an empty DEFAULT TabInfo when nothing is stored or
 * the stored text cannot be decoded.
 */
package com.ss.android.lark.maintab.data

import android.content.Context
import android.util.Base64
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.navigation.GetNavigationAppInfoResponse
import com.bytedance.lark.pb.basic.v1.navigation.PushNavigationAppInfo
import com.bytedance.lark.pb.basic.v1.navigation.UpdateNavigationOrderRequest
import com.bytedance.lark.pb.basic.v1.navigation.UpdateNavigationOrderResponse
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.log.Log
import com.ss.android.lark.maintab.data.passport.getNavigationAppInfo
import com.ss.android.lark.maintab.entity.NavDataSource
import com.ss.android.lark.maintab.entity.TabInfo
import com.ss.android.lark.sdk.PushCenter
import com.ss.android.lark.sdk.SdkSender

/**
 * The user's tabs as the server has them: fetched and saved over the SDK, kept on the device
 * (the server's answer, encoded, in shared preferences), and pushed by the server while the main
 * window lives.
 */
class ServerTabDataProvider(context: Context) : TabDataProvider {
    private val preferences = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * Volatile so that a listener set on one thread is seen by the push receiver on whatever
     * thread PushCenter calls it.
     */
    @Volatile
    private var pushListener: TabDataPushListener? = null

    private val pushReceiver = PushCenter.PushListener { data, _, _, _ ->
        val push = try {
            // A push that cannot be decoded is logged and dropped, so the cached tabs and the
            // listener keep the previous state.
            PushNavigationAppInfo.ADAPTER.decode(data)
        } catch (e: Exception) {
            Log.e(TAG, "cannot read the navigation push: $e")
            return@PushListener
        }
        // A push without a navigation carries no tabs, so nothing is cached and no listener is
        // told.
        val response = push.navigation ?: return@PushListener
        val tabInfo = TabInfoConverter.toTabInfo(response, NavDataSource.SERVER)
        Log.i(TAG, "navigation push: $tabInfo, add=${push.add_keys}, delete=${push.delete_keys}")
        // Cached before the listener is told, so a listener that reads getLocalTabInfo already
        // gets the pushed tabs.
        cacheTabInfo(tabInfo)
        pushListener?.let {
            it.onTabInfoPush(tabInfo)
            it.onTabDiff(tabInfo, push.add_keys, push.delete_keys)
        }
    }

    override fun onTabCreate() {
        PushCenter.getInstance().registerPush(Command.PUSH_NAVIGATION_APP_INFO, pushReceiver)
    }

    override fun onTabDestroy() {
        PushCenter.getInstance().unregisterPush(Command.PUSH_NAVIGATION_APP_INFO)
    }

    override fun setTabDataPushListener(listener: TabDataPushListener?) {
        pushListener = listener
    }

    override fun getLocalTabInfo(): TabInfo {
        // Nothing has been stored yet, for example on a first start, so an empty set tagged
        // DEFAULT is returned.
        val saved = preferences.getString(KEY_TAB_INFO, null) ?: return TabInfo(NavDataSource.DEFAULT)
        return try {
            TabInfoConverter.toTabInfo(
                GetNavigationAppInfoResponse.ADAPTER.decode(Base64.decode(saved, Base64.NO_WRAP)),
                NavDataSource.LOCAL
            )
        } catch (e: Exception) {
            Log.e(TAG, "cannot read the saved tabs: $e")
            TabInfo(NavDataSource.DEFAULT)
        }
    }

    override fun hasLocalTabData(): Boolean = preferences.contains(KEY_TAB_INFO)

    override fun cacheTabInfo(tabInfo: TabInfo) {
        // Goes through toResponse so the stored bytes take the shape that getLocalTabInfo decodes
        // with the response adapter. The data source is not stored, so a read always comes back as
        // LOCAL.
        val bytes = TabInfoConverter.toResponse(tabInfo).encode()
        preferences.edit().putString(KEY_TAB_INFO, Base64.encodeToString(bytes, Base64.NO_WRAP)).apply()
    }

    override fun saveTabInfo(tabInfo: TabInfo, callback: IGetDataCallback<Boolean>) {
        // Only the two key orders are sent, not the counts or the app details. A response without
        // a success field counts as success.
        SdkSender.asynSendRequestNonWrap(
            Command.UPDATE_NAVIGATION_ORDER,
            UpdateNavigationOrderRequest.Builder()
                .main_keys(tabInfo.mainAppKeyList)
                .quick_keys(tabInfo.navAppKeyList),
            callback,
            { bytes -> UpdateNavigationOrderResponse.ADAPTER.decode(bytes).success ?: true }
        )
    }

    override fun updateFromServer() {
        // Errors are ignored here because the loader logs them. On success only the device copy is
        // replaced; no push listener is told.
        getNavigationAppInfo { tabInfo, _ ->
            if (tabInfo != null) {
                Log.i(TAG, "tabs from the server: $tabInfo")
                cacheTabInfo(tabInfo)
            }
        }
    }

    companion object {
        private const val TAG = "TabModule_ServerTabData"
        private const val PREFS = "main_tab_navigation"
        private const val KEY_TAB_INFO = "tab_info"
    }
}
