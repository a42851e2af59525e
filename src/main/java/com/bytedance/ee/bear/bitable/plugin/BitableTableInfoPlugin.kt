/*
 * Keeps a TableInfoViewModel in step with table and view details that the web page pushes through
 * the "biz.bitable.updateTableInfo" bridge call. The view model is obtained in onAttachToHost. If
 * the handler runs before that, the lateinit access throws inside the try, and the exception is
 * logged. Besides updating the view model, the handler stores the grid layout tag in the
 * AppContract session under bizCommonParams.
 */
package com.bytedance.ee.bear.bitable.plugin

import com.bytedance.ee.bear.bitable.cardview.GridViewLayoutType
import com.bytedance.ee.bear.bitable.common.viewmodel.TableInfoViewModel
import com.bytedance.ee.bear.contract.AppContract
import com.bytedance.ee.bear.document.DocumentHost
import com.bytedance.ee.bear.document.DocumentPlugin
import com.bytedance.ee.bear.jsbridge.BridgeCallback
import com.bytedance.ee.bear.jsbridge.BridgeHandler
import com.bytedance.ee.log.Logger
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import org.json.JSONObject
import org.koin.java.KoinJavaComponent

class BitableTableInfoPlugin: DocumentPlugin() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmStatic
        private val BIZ_UPDATE_TABLE_INFO = "biz.bitable.updateTableInfo"
    }

    /**
     * Assigned in onAttachToHost; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var tableInfoViewModel: TableInfoViewModel

    override fun getBridgeHandlers(handlersHolder: MutableMap<String, BridgeHandler<*>>) {
        if (PatchProxy.proxy(arrayOf(handlersHolder), this, changeQuickRedirect, false, 20083).isSupported) return
        super.getBridgeHandlers(handlersHolder)
        handlersHolder[BIZ_UPDATE_TABLE_INFO] = UpdateTableInfoHandler()
    }

    override fun onAttachToHost(documentHost: DocumentHost) {
        if (PatchProxy.proxy(arrayOf(documentHost), this, changeQuickRedirect, false, 20082).isSupported) return
        super.onAttachToHost(documentHost)
        tableInfoViewModel = viewModel(TableInfoViewModel::class.java)
    }

    inner class UpdateTableInfoHandler: BridgeHandler<String> {
        override fun handle(data: String?, host: BridgeCallback?) {
            if (PatchProxy.proxy(arrayOf(data, host), this, changeQuickRedirect, false, 20081).isSupported) return
            data?.let {
                try {
                    val json = JSONObject(it)
                    // "syncData" and "currentView" are applied independently, so a payload missing
                    // one leaves that group's fields unchanged.
                    val modelInfo = json.optJSONObject("syncData")
                    modelInfo?.let {
                        // optString yields "" for a missing key and optBoolean yields false, so an
                        // object without these keys overwrites the values with those defaults.
                        tableInfoViewModel.baseId = it.optString("baseId")
                        tableInfoViewModel.tableId = it.optString("tableId")
                        tableInfoViewModel.syncTable = it.optBoolean("isSyncTable")
                    }
                    val viewInfo = json.optJSONObject("currentView")
                    viewInfo?.let {
                        tableInfoViewModel.viewId = it.optString("viewId")
                        tableInfoViewModel.viewType = it.optInt("viewType")
                        // A missing "gridViewLayoutType" reads as 0 before conversion.
                        tableInfoViewModel.gridViewLayoutType = GridViewLayoutType.fromInt(it.optInt("gridViewLayoutType"))
                        // The session value is the layout's tag, or null when gridViewLayoutType
                        // is null.
                        KoinJavaComponent.get<AppContract>(AppContract::class.java).putSession("bizCommonParams", "mobile_grid_type", tableInfoViewModel.gridViewLayoutType?.tag)
                    }
                } catch (e: Exception) {
                    // A parse error stops the update partway; fields already written before it
                    // stay changed.
                    Logger.logException("BitableTableInfoPlugin", " parse data fails ;",e)
                }
            }
        }
    }
}
