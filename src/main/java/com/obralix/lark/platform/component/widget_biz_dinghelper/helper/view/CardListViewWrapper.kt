/*
 * Adapts a card list frame to the FrameWrapper contract: handler stacks and single handlers become
 * card views, and caller positions are mirrored because the frame keeps cards in reverse order.
 * The frame is built lazily, and hasChild can answer without building it. Expanding shows a dialog
 * on the top AppCompatActivity whose back press collapses the frame, and collapsing dismisses that
 * dialog through a trigger. Timed handlers start a countdown, only one at a time, that reports the
 * handler id when it finishes.
 */
package com.obralix.lark.platform.component.widget_biz_dinghelper.helper.view

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Consumer
import com.ss.android.lark.abtest.feature.launch.LaunchAbTestHolder
import com.ss.android.lark.log.Log
import com.obralix.lark.platform.component.widget_biz_dinghelper.helper.TopActivityHelper
import com.obralix.lark.platform.component.widget_floatwindow.FloatWindowHandler
import java.util.Stack

class CardListViewWrapper(private val context: Context) : FrameWrapper {
    /**
     * Set inside the lazy initializer, so it becomes true when the frame is first built; hasChild
     * reads it to avoid forcing construction.
     */
    private var frameReady = false

    private val frameLazy: Lazy<CardListFrame> = lazy {
        frameReady = true
        CardListFrame(context).apply {
            // 展开期间显示的对话框的关闭触发器
            var interactFeature: OnceTrigger? = null
            // 展开时在当前页面显示对话框，点击返回按钮时收起
            setOnExpand {
                // Kept so the collapse handler can close this same dialog; back press in the
                // dialog calls collapse, which then fires this trigger.
                interactFeature = bindActivityFeature { collapse() }
            }
            // 折叠后关闭对话框
            setOnEllipsize {
                interactFeature?.trigger()
                // Cleared after firing so a later collapse with no expand in between does nothing.
                interactFeature = null
            }
            // 点击清空时通知外部
            setOnClearClick {
                ellipsizeListener?.onClearClick()
            }
            // 点击卡片时回调其序号
            setOnCardClick { index ->
                expandListener?.onItemRemoved(index)
            }
        }
    }
    private val frame: CardListFrame by frameLazy
    override val view: View
        get() = frame

    override fun reset() {
        Log.i(TAG, "reset")
        frame.collapse()
    }

    override fun removeFirstView() {
        Log.i(TAG, "remove first view")
        frame.removeFirstCard()
    }

    override fun hasChild(): Boolean {
        Log.i(TAG, "hasChild")
        // 实验开启且 frame 尚未初始化时直接返回 false，不触发 lazy 初始化
        if (LaunchAbTestHolder.isShowComponentEnabled() && !frameReady) {
            Log.i(TAG, "call hasChild when frame hasn't init")
            return false
        }
        return frame.hasCard()
    }

    override fun destroy() {
        Log.i(TAG, "destroy")
        // Cancelled first so a pending timeout cannot report a handler whose card is about to be
        // cleared.
        pendingTimer?.cancel()
        frame.removeAllCards()
        frame.collapse()
    }

    override fun onAttach() {
        frame.collapse()
    }

    override fun onDetach() {
        frame.collapse()
    }

    override fun onLayout() {
        frame.collapse()
    }

    override fun addViews(data: Stack<FloatWindowHandler<*>>) {
        Log.i(TAG, "add views size: ${data.size}")
        // Clearing first makes repeated calls replace the cards rather than append; null views are
        // dropped, and reversing puts the top of the stack first in the frame.
        frame.removeAllCards()
        frame.addCards(
            data.mapNotNull { it.createView(context) }.asReversed(),
        )
    }

    override fun addView(handler: FloatWindowHandler<*>, onTimeout: CloseContract.CloseListener) {
        Log.i(TAG, "add view ${handler.id}")
        // The countdown starts even if createView returns null below, and it replaces any earlier
        // countdown.
        if (handler.isTimed && handler.timeout > 0) {
            startCountdown(handler.id, handler.timeout, onTimeout)
        }
        handler.createView(context)?.let {
            frame.addCard(
                it,
            )
        }
    }

    override fun addViewAt(
        handler: FloatWindowHandler<*>,
        position: Int,
        onTimeout: CloseContract.CloseListener,
    ) {
        Log.i(TAG, "add view ${handler.id} at $position")
        if (handler.isTimed && handler.timeout > 0) {
            startCountdown(handler.id, handler.timeout, onTimeout)
        }
        handler.createView(context)?.let {
            frame.addCard(
                it,
                frame.cardCount() - position,
            )
        }
    }

    override fun removeViewAt(position: Int) {
        Log.i(TAG, "remove view at $position")
        frame.removeCardAt(
            frame.cardCount() - position - 1,
        )
    }

    override fun closeContentView(onTimeout: CloseContract.CloseListener) {
        Log.i(TAG, "closeContentView")
        // The listener is called at once with a null id instead of waiting on a timer.
        onTimeout.onClose(null)
    }

    // 超时关闭的倒计时，同一时间只保留一个
    private var pendingTimer: CloseContract.CloseTimer? = null

    private fun startCountdown(
        id: String,
        timeout: Long,
        onClose: CloseContract.CloseListener,
    ) {
        // Only one timer is kept, so a new timed handler cancels the timeout of the previous one.
        pendingTimer?.cancel()
        pendingTimer = object : CloseContract.CloseTimer(timeout) {
            override fun onFinish() {
                onClose.onClose(id)
            }
        }
        pendingTimer?.start()
    }

    private var ellipsizeListener: FrameWrapper.EllipsizeListener? = null

    override fun setEllipsizeListener(listener: FrameWrapper.EllipsizeListener?) {
        this.ellipsizeListener = listener
    }

    private var expandListener: FrameWrapper.ItemRemovedListener? = null

    override fun setExpandListener(listener: FrameWrapper.ItemRemovedListener?) {
        // The wrapper turns the frame's card index into a caller position, using the card count at
        // the moment of the click; a null listener makes clicks report nothing.
        expandListener = object : FrameWrapper.ItemRemovedListener {
            override fun onItemRemoved(ordinal: Int) {
                listener?.onItemRemoved(frame.cardCount() - ordinal - 1)
            }
        }
    }

    override fun setPadding2(top: Int, hPadding: Int) {
        // hPadding goes to both left and right, and the bottom is always 0.
        frame.setPadding(hPadding, top, hPadding, 0)
    }

    override fun post2(run: Runnable?) {
        run?.let {
            frame.post(it)
        }
    }

    /** 在当前的 AppCompatActivity 上显示对话框，返回用于关闭该对话框的触发器 */
    fun bindActivityFeature(callback: () -> Unit): OnceTrigger {
        val trigger = OnceTrigger()
        TopActivityHelper.withActivity(Consumer<Activity> { act ->
            if (act is AppCompatActivity) {
                // If the trigger already reports triggered when the activity arrives, no dialog is
                // shown.
                if (trigger.isTriggered) {
                    return@Consumer
                }
                val dialog = SafeDialog(act)
                dialog.onBackPressedCallback = callback
                dialog.show()
                // The dismiss action is attached only after the dialog is shown; when the activity
                // is not an AppCompatActivity, no dialog appears and the trigger gets no callback.
                trigger.callback = {
                    dialog.dismiss()
                }
            }
        })
        return trigger
    }

    companion object {
        private const val TAG = "CardListViewWrapper"
    }
}
