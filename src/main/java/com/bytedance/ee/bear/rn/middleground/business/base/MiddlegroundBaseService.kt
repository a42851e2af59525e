/*
 * Turns call arguments into BaseProtocol request objects, serializes each to JSON and passes the
 * text to PanelWrapper inside RnCallHelper.call. Most methods only send the message: their lambda
 * returns null, and whatever Flowable call gives back is subscribed with no handlers, with a null
 * result skipping the subscribe. requestTurnOnOffWebSocket instead uses PanelWrapper.request with
 * 4000L and returns the Flowable to the caller unsubscribed. No state is kept between calls.
 */
package com.bytedance.ee.bear.rn.middleground.business.base

import com.bytedance.ee.bear.contract.ConnectionService
import com.bytedance.ee.bear.contract.offline.OfflineDoc
import com.bytedance.ee.bear.rn.PanelWrapper
import com.bytedance.ee.bear.rn.RnBaseProtocol
import com.bytedance.ee.bear.rn.middleground.helper.RnCallHelper
import io.reactivex.Flowable

class MiddlegroundBaseService : RnBaseProtocol {

    override fun preloadSubBlock(
            blockId: String?,
            subBlockPageId: String?,
            historyIds: List<String>?,
            activeBlockId: String?
    ) {
        // The body is attached inside apply before jsonString is read, so the serialized text
        // carries it; any of the four arguments may be null and is passed on unchanged.
        val jsonString = BaseProtocol.PreloadSubBlockRequest()
                .apply {
                    val body = BaseProtocol.Body.PreloadSubBlock(blockId, subBlockPageId, historyIds, activeBlockId)
                    this.body(body)
                }
                .jsonString
        // The lambda returns null because no reply is read here; the safe call means nothing is
        // subscribed if call yields null.
        RnCallHelper.call {
            PanelWrapper.sendMessage(jsonString)
            null
        }?.subscribe()
    }

    override fun watch(offlineDoc: List<OfflineDoc>) {
        val jsonString = BaseProtocol.WatchRequest()
                .apply { body(BaseProtocol.Body.Watch(offlineDoc)) }
                .jsonString
        RnCallHelper.call {
            PanelWrapper.sendMessage(jsonString)
            null
        }?.subscribe()
    }

    override fun watchWithType(
        offlineDoc: List<OfflineDoc>,
        type: String
    ) {
        // The type string goes to the request constructor, while the body is the same Body.Watch
        // list that watch sends.
        val jsonString = BaseProtocol.WatchWithTypeRequest(type)
            .apply { body(BaseProtocol.Body.Watch(offlineDoc)) }
            .jsonString
        RnCallHelper.call {
            PanelWrapper.sendMessage(jsonString)
            null
        }?.subscribe()
    }

    override fun unwatch(offlineDoc: List<OfflineDoc>) {
        val jsonString = BaseProtocol.UnwatchRequest()
                .apply { body(BaseProtocol.Body.Watch(offlineDoc)) }
                .jsonString
        RnCallHelper.call {
            PanelWrapper.sendMessage(jsonString)
            null
        }?.subscribe()
    }

    override fun unwatchWithType(
        offlineDoc: List<OfflineDoc>,
        type: String
    ) {
        // Same shape as watchWithType, only with the unwatch request class.
        val jsonString = BaseProtocol.UnwatchWithTypeRequest(type)
            .apply { body(BaseProtocol.Body.Watch(offlineDoc)) }
            .jsonString
        RnCallHelper.call {
            PanelWrapper.sendMessage(jsonString)
            null
        }?.subscribe()
    }

    /**
     * The annotation limits connection to the NetworkType constants; the value is wrapped in Data
     * inside the SetNetworkState body.
     */
    fun setNetworkState(@ConnectionService.NetworkState.NetworkType connection: Int) {
        val jsonString = BaseProtocol.SetNetworkStateRequest()
                .apply {
                    body(
                            BaseProtocol.Body.SetNetworkState(
                                    BaseProtocol.Body.SetNetworkState.Data(connection)
                            )
                    )
                }
                .jsonString
        RnCallHelper.call {
            PanelWrapper.sendMessage(jsonString)
            null
        }?.subscribe()
    }

    fun requestTurnOnOffWebSocket(type: Int): Flowable<String>? {
        val jsonString = BaseProtocol.TurnOnOffWebSocketRequest()
                .apply {
                    body(
                            BaseProtocol.Body.TurnOnOffWebSocket(type)
                    )
                }
                .jsonString
        // Nothing is subscribed here, so the caller must subscribe to get the reply string and
        // must handle a null return.
        return RnCallHelper.call {
            PanelWrapper.request(jsonString, 4000L)
        }
    }

    /**
     * Builds the same request as requestTurnOnOffWebSocket but sends it without reading any reply.
     */
    fun turnOnOffWebSocket(type: Int) {
        val jsonString = BaseProtocol.TurnOnOffWebSocketRequest()
                .apply {
                    body(
                            BaseProtocol.Body.TurnOnOffWebSocket(type)
                    )
                }
                .jsonString
        RnCallHelper.call {
            PanelWrapper.sendMessage(jsonString)
            null
        }?.subscribe()
    }

    companion object
}
