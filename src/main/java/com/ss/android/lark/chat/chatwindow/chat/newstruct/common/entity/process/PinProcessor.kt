package com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity.process

import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity.PinInfo
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity.PinType
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity.PinVO
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.model.PinPieceViewModelFactory
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.model.viewmodel.item.PinEmptyModel
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.model.viewmodel.item.PinMoreModel

/** Builds the shown pin list from the pieces and the list's fixed rows. */
object PinProcessor {
    const val EMPTY_ID = -2L
    const val MORE_ID = -3L

    /** The pieces' pins in the order of the piece types. */
    @JvmStatic
    fun flatten(map: Map<PinPieceViewModelFactory.IPinPieceViewModelCreator.PieceType, List<PinVO>>): List<PinVO> {
        return PinPieceViewModelFactory.IPinPieceViewModelCreator.PieceType.values().flatMap { map[it].orEmpty() }
    }

    /** Adds the fixed rows: an empty row when there is no pin, a "more" row when more pins exist. */
    @JvmStatic
    fun merge(pins: List<PinVO>, models: List<Any>): List<PinVO> {
        val result = ArrayList(pins)
        for (model in models) {
            if (model is PinEmptyModel && pins.isEmpty()) {
                result.add(PinVO(EMPTY_ID, PinInfo(PinType.EMPTY, true)))
            } else if (model is PinMoreModel && model.hasMore) {
                result.add(PinVO(MORE_ID, PinInfo(PinType.MORE, true)))
            }
        }
        return result
    }
}
