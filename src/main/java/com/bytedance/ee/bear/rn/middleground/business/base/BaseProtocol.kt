/*
 * Defines the JSON messages for the RN panel: each Request subclass fixes its action name, body
 * sets one of the Body shapes, and jsonString turns the whole request into JSON with Gson.
 */
package com.bytedance.ee.bear.rn.middleground.business.base

import com.bytedance.ee.bear.contract.offline.OfflineDoc
import com.google.gson.Gson

/** The base messages to the RN panel: an action with its body, sent as JSON. */
class BaseProtocol {
    open class Request(val action: String) {
        private var body: Any? = null

        fun body(body: Any) {
            this.body = body
        }

        /**
         * Gson writes the inherited action, any type field and the body; with its default
         * settings, a request that never got a body has no body field.
         */
        val jsonString: String
            get() = Gson().toJson(this)
    }

    class PreloadSubBlockRequest : Request("preloadSubBlock")
    class WatchRequest : Request("watch")
    class WatchWithTypeRequest(val type: String) : Request("watchWithType")
    class UnwatchRequest : Request("unwatch")
    class UnwatchWithTypeRequest(val type: String) : Request("unwatchWithType")
    class SetNetworkStateRequest : Request("setNetworkState")
    class TurnOnOffWebSocketRequest : Request("turnOnOffWebSocket")

    class Body {
        class PreloadSubBlock(val blockId: String?, val subBlockPageId: String?, val historyIds: List<String>?, val activeBlockId: String?)
        class Watch(val docs: List<OfflineDoc>)
        class SetNetworkState(val data: Data) {
            class Data(val connection: Int)
        }
        class TurnOnOffWebSocket(val type: Int)
    }
}
