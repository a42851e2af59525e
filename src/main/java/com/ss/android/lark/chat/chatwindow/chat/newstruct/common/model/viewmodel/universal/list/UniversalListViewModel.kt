package com.ss.android.lark.chat.chatwindow.chat.newstruct.common.model.viewmodel.universal.list

import androidx.lifecycle.MutableLiveData
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.im.v1.GetUniversalChatPinsRequest
import com.bytedance.lark.pb.im.v1.GetUniversalChatPinsResponse
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.callback.UICallbackExecutor
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity.PinInfo
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity.PinType
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity.payload.OnboardingPinPayload
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity.process.PinProcessor
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity.PinVO
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.model.PinPieceViewModelFactory.IPinPieceViewModelCreator.PieceType
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.log.Log
import com.ss.android.lark.sdk.SdkSender

/**
 * A chat's pin list: the pins by piece, published to the list. While blocked (a drag is on),
 * new pins are held back and published at unBlock.
 */
open class UniversalListViewModel {

    class PinItem(val pinVO: PinVO)

    val chatLiveData = MutableLiveData<Chat>()
    val piecesLiveData = MutableLiveData<Map<PieceType, List<PinVO>>>()

    private var pieces: Map<PieceType, List<PinVO>> = emptyMap()
    private var hasMore = false
    private var blocked = false

    fun hasMorePins(): Boolean = hasMore

    /**
     * Asks the server for the chat's pins. A chat without pins gets the onboarding pin, whose card
     * tells what pins are for.
     */
    fun load(chatId: String) {
        val request = GetUniversalChatPinsRequest.Builder().chat_id(chatId.toLongOrNull())
        SdkSender.asynSendRequestNonWrap(Command.GET_UNIVERSAL_CHAT_PINS, request,
            object : IGetDataCallback<GetUniversalChatPinsResponse> {
                override fun onSuccess(data: GetUniversalChatPinsResponse) {
                    val pins = data.pins.map { PinVO(it.id ?: 0L, PinInfo(PinType.MESSAGE)) }
                    val onboarding = if (pins.isEmpty()) {
                        listOf(PinVO(ONBOARDING_ID, PinInfo(PinType.ONBOARDING, true), payload = OnboardingPinPayload(true)))
                    } else emptyList()
                    UICallbackExecutor.execute {
                        setPins(mapOf(PieceType.ONBOARDING to onboarding, PieceType.PINS to pins), data.has_more ?: false)
                    }
                }

                override fun onError(err: ErrorResult) {
                    Log.e("UniversalListViewModel", "load pins of $chatId failed: ${err.errorMsg}")
                }
            }, SdkSender.IParser { GetUniversalChatPinsResponse.ADAPTER.decode(it) })
    }

    fun setPins(newPieces: Map<PieceType, List<PinVO>>, more: Boolean) {
        pieces = newPieces
        hasMore = more
        if (!blocked) piecesLiveData.value = pieces
    }

    fun block() {
        blocked = true
    }

    /** Ends a drag that changed no order: publishes the pins held back meanwhile. */
    fun unBlock() {
        blocked = false
        piecesLiveData.value = pieces
    }

    /**
     * Moves the pin result.first to just after the pin result.second (to the top of its piece for
     * -1), hands the new order to action and publishes it.
     */
    fun unBlock(result: Pair<Long, Long>, action: (List<PinItem>) -> Unit) {
        blocked = false
        val moved = HashMap<PieceType, List<PinVO>>()
        for ((type, pins) in pieces) {
            val dragged = pins.find { it.id == result.first }
            if (dragged == null) {
                moved[type] = pins
                continue
            }
            val list = ArrayList(pins)
            list.remove(dragged)
            val previous = list.indexOfFirst { it.id == result.second }
            list.add(if (previous < 0) list.indexOfFirst { !it.pinInfo.isFixed }.coerceAtLeast(0) else previous + 1, dragged)
            moved[type] = list
        }
        pieces = moved
        action(PinProcessor.flatten(pieces).map { PinItem(it) })
        piecesLiveData.value = pieces
    }

    companion object {
        const val ONBOARDING_ID = -1L
    }
}
