/*
 * The plugin registers a single bridge handler under PANEL. Each request is parsed into an
 * EPanelAction and a PanelData, then offered to the registered PanelActionHandlers in registration
 * order. The bridge callback is passed along so that the handler that takes the request can answer
 * the page. Unknown actions and requests no handler takes are only logged, and the callback is
 * left unused.
 */
package com.bytedance.ee.bear.bitable.toolbox.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bytedance.ee.bear.bitable.toolbox.model.panel.EPanelAction
import com.bytedance.ee.bear.bitable.toolbox.model.panel.PanelData
import com.bytedance.ee.bear.document.DocumentPlugin
import com.bytedance.ee.bear.jsbridge.BridgeCallback
import com.bytedance.ee.bear.jsbridge.BridgeHandler
import com.bytedance.ee.log.Logger
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The bitable toolbox's panels: the page's panel requests (command "biz.bitable.panel": an action,
 * the table and view, and the panel's payload) go to the registered handlers in turn until one
 * takes the request.
 */
class BitableToolboxPlugin : DocumentPlugin() {
    /**
     * Handlers may register or unregister while a request is being dispatched; iteration goes over
     * a snapshot, and addIfAbsent keeps each handler only once.
     */
    private val handlers = CopyOnWriteArrayList<PanelActionHandler>()

    fun registerPannelActionHandler(handler: PanelActionHandler) {
        handlers.addIfAbsent(handler)
    }

    fun unRegisterPannelActionHandler(handler: PanelActionHandler) {
        handlers.remove(handler)
    }

    override fun getBridgeHandlers(handlersHolder: MutableMap<String, BridgeHandler<*>>) {
        super.getBridgeHandlers(handlersHolder)
        handlersHolder[PANEL] = PanelHandler()
    }

    inner class PanelHandler : BridgeHandler<JSONObject> {
        override fun handle(params: JSONObject?, callback: BridgeCallback?) {
            val action = EPanelAction.fromValue(params?.getString("action"))
            // A request with no params, or with an action name that fromValue does not recognise,
            // is dropped.
            if (params == null || action == null) {
                Logger.info(TAG, "unknown panel action ${params?.getString("action")}")
                return
            }
            val data = PanelData().apply {
                tableId = params.getString("tableId")
                viewId = params.getString("viewId")
                // getBooleanValue yields false when the key is absent, so the view counts as not
                // editable.
                viewEditable = params.getBooleanValue("viewEditable")
                payload = when (action) {
                    // The two layout actions get their payload converted to ViewSettingParams, or
                    // null if there is none; any other action keeps the raw payload value.
                    EPanelAction.SHOW_LAYOUT_PANEL, EPanelAction.LAYOUT_INFO_CHANGE ->
                        params.getJSONObject("payload")?.let { JSON.toJavaObject(it, PanelData.ViewSettingParams::class.java) }
                    else -> params.get("payload")
                }
            }
            // none stops at the first handler that returns true. With handlers A and B, where A
            // returns false and B returns true, B takes the request and any later handler is not
            // asked.
            if (handlers.none { it.onPanelAction(action, data, callback) }) {
                Logger.info(TAG, "no handler for $action")
            }
        }
    }

    /** Takes a panel request (returns true) or leaves it to the next handler. */
    interface PanelActionHandler {
        fun onPanelAction(action: EPanelAction, panelData: PanelData, bridgeCallback: BridgeCallback?): Boolean
    }

    companion object {
        private const val TAG = "BitableToolboxPlugin"
        const val PANEL = "biz.bitable.panel"
    }
}
