/*
 * Keeps its own copy of the pin list during one drag, applies the same swaps as the list on
 * screen, and at the end works out which pin moved and which pin now comes before it. startDrag
 * must run first: it fills the copy and records the dragged pin, its id and the id of the pin
 * before it. swapPins then follows each move. computeReorderPair compares the new previous id with
 * the starting one and returns null when nothing changed. A previous id of -1 means no pin, an ADD
 * entry or a fixed pin comes before.
 */
package com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view.drag

import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.NewStructPinHitPoint
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity.PinType
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity.PinVO
import com.ss.android.lark.log.Log
import com.obralix.lark.component.logger.trace.ComponentLogger

/**
 * recording data when drag to change pin list.
 * Keep track of pin list change and compute the ids (new & old) for sending request
 */
internal class PinDragRecorder(private val pinProvider: () -> List<PinVO>?) {

    /**
     * Refilled by each startDrag and changed in place by swapPins.
     */
    private val pins = arrayListOf<PinVO>()
    private var dragTargetId: Long? = null
    /**
     * Holds the id of the pin before the dragged one at the start, not a position.
     */
    private var dragStartPosition: Long? = null
    private var dragPin: PinVO? = null

    /**
     * Example: for [A fixed, B, C], position 2 gives B's id, position 1 gives -1 because A is
     * fixed, and position 0 gives -1 because index -1 is out of range.
     */
    private fun findPreviousPinId(pins: ArrayList<PinVO>, position: Int): Long {
        return when (val previousIndex = position - 1) {
            in 0 until pins.size -> {
                when (pins[previousIndex].pinInfo.type) {
                    PinType.ADD -> -1.toLong()
                    else -> {
                        if (pins[previousIndex].pinInfo.isFixed) {
                            -1.toLong()
                        } else {
                            pins[previousIndex].id
                        }
                    }
                }
            }
            else -> {
                -1.toLong()
            }
        }
    }

    /**
     * When the data is empty or the position is out of range, the dragged pin and ids keep the
     * values from any earlier drag.
     */
    fun startDrag(position: Int) {
        pins.clear()
        pinProvider()?.let { pins.addAll(it) }
        if (pins.isEmpty()) {
            ComponentLogger.record("modules/biz/im/chat/", "UniversalPinDragActionRecorder", "34")
            Log.e("PinDragRecorder", "drag data is empty")
            return
        }
        if (position in pins.indices) {
            dragPin = pins[position]
            dragTargetId = pins[position].id
            dragStartPosition = findPreviousPinId(pins, position)
            val message = "start drag = ${PinListFormatter.format(pins)}"
            ComponentLogger.record("modules/biz/im/chat/", "UniversalPinDragActionRecorder", "44")
            Log.i("PinDragRecorder", message)
        } else {
            ComponentLogger.record("modules/biz/im/chat/", "UniversalPinDragActionRecorder", "38")
            Log.e("PinDragRecorder", "drag out of data size")
        }
    }

    /**
     * Collections.swap throws if either index falls outside the snapshot, for example after
     * startDrag found no data.
     */
    fun swapPins(fromPosition: Int, toPosition: Int) {
        java.util.Collections.swap(pins, fromPosition, toPosition)
    }

    /**
     * Example: the snapshot is [A, B, C] and C is dragged, so the starting previous id is B's id;
     * the swaps (2,1) and (1,0) give [C, A, B], so C has no pin before it and the result is (C's
     * id, -1).
     */
    fun computeReorderPair(from: Int, to: Int): Pair<Long, Long>? {
        val message = "start end = ${ PinListFormatter.format(pins) }"
        ComponentLogger.record("modules/biz/im/chat/", "UniversalPinDragActionRecorder", "52")
        Log.i("PinDragRecorder", message)
        // The drag is reported before any check, so drops that send no request are still reported.
        NewStructPinHitPoint.reportDrag(dragPin, from, to)
        val hit = from == to
        if (hit) {
            return null
        }
        val dragTargetIdValue = dragTargetId
        if (dragTargetIdValue == null) {
            ComponentLogger.record("modules/biz/im/chat/", "UniversalPinDragActionRecorder", "59")
            Log.e("PinDragRecorder", "drag target id is null")
            return null
        }
        // The dragged pin is found by id in the swapped copy, not through the index to.
        val targetItem = pins.find { it.id == dragTargetIdValue }
        if (targetItem == null) {
            ComponentLogger.record("modules/biz/im/chat/", "UniversalPinDragActionRecorder", "64")
            Log.e("PinDragRecorder", "drag end not find target item")
            return null
        }
        val target = pins.indexOf(targetItem)
        val preId = findPreviousPinId(pins, target)
        // If the same pin still comes before the dragged one, the order around it has not changed,
        // so no request is needed.
        if (preId == dragStartPosition) {
            ComponentLogger.record("modules/biz/im/chat/", "UniversalPinDragActionRecorder", "72")
            Log.i("PinDragRecorder", "drag end and start position same")
            return null
        }
        val targetId = dragTargetId ?: return null
        return targetId to preId
    }

    companion object PinListFormatter {
        @JvmStatic
        fun format(list: List<PinVO>) : String{
            var ss = "pins sequence: "
            for (pin in list) {
                ss += "${pin.id}, "
            }
            return ss
        }
    }
}
