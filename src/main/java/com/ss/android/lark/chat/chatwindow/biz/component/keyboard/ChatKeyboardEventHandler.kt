/*
 * Drives how the chat message list reacts to the keyboard. bind subscribes to this handler's
 * select event bus for height changes, input-type switches, visibility events, input-state
 * transitions and IME or panel state. Those events end in one of two things: the bottom margin of
 * the message list is animated or set, or the list scrolls to the bottom, to a draft or to a
 * re-edited message. Margin animation goes through a lazily built KeyboardAnimationController that
 * calls back into the abstract container getter and checkVisibilityAndSetMMargin. Scrolling is
 * gated by isKeyboardAnimating and by whether that controller is busy, and unbind clears
 * everything bind registered.
 */
package com.ss.android.lark.chat.chatwindow.biz.component.keyboard

import android.animation.Animator
import android.view.ViewParent
import com.ss.android.lark.ImeHelper
import com.ss.android.lark.biz.im.api.extension.model.IndexedPair
import com.ss.android.lark.biz.im.api.extension.keyboard.inputstate.InputState
import com.ss.android.lark.chat.chatwindow.biz.component.keyboard.listener.ChatKeyboardEventListener
import com.ss.android.lark.chat.chatwindow.biz.component.keyboard.coordinate.MessageListAnimationContainer
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.cell.MessageCell
import com.ss.android.lark.chat.entity.message.ChatMessage
import com.ss.android.lark.chat.utils.ChatMessageUtils
import com.ss.android.lark.keyboard.IKeyBoard
import com.ss.android.lark.keyboard.Keyboard
import com.ss.android.lark.keyboard.KeyboardUtils
import com.ss.android.lark.keyboard.base.DraftInfo
import com.ss.android.lark.keyboard.base.KeyboardConstants
import com.ss.android.lark.keyboard.base.ReEditInfo
import com.ss.android.lark.keyboard.event.EventCenter
import com.ss.android.lark.keyboard.event.HeightChangeEvent
import com.ss.android.lark.keyboard.event.ImeEvent
import com.ss.android.lark.keyboard.event.ImeState
import com.ss.android.lark.keyboard.event.KeyboardEvent
import com.ss.android.lark.keyboard.event.KeyboardVisibilityEvent
import com.ss.android.lark.keyboard.event.PairEvent
import com.ss.android.lark.keyboard.keyboard2.BasicKeyboard
import com.ss.android.lark.keyboard.keyboard2.IImeWrapper
import com.ss.android.lark.keyboard.keyboard2.ImeWrapperView
import com.ss.android.lark.keyboard.plugin.input.base.InputSupportType
import com.ss.android.lark.log.Log

/**
 * 键盘高度、状态改变的相应逻辑
 */
abstract class ChatKeyboardEventHandler : ChatKeyboardEventListener {

    /**
     * Backs the default isScrollPending; subclasses can override that method instead of relying on
     * this flag.
     */
    private var scrollPending: Boolean = false

    /**
     * Built on first access of keyboardAnimator without synchronization, so access should stay on
     * one thread. The lambdas look up the container and apply margins when the controller invokes
     * them, not at construction.
     */
    private val containerLazy = lazy(LazyThreadSafetyMode.NONE) {
        KeyboardAnimationController(
            { onGetMessageListAnimationContainer() },
            { keyboard, margin -> checkVisibilityAndSetMMargin(keyboard, margin) }
        )
    }

    internal val keyboardAnimator: KeyboardAnimationController
        get() = containerLazy.value

    abstract fun onGetMessageListAnimationContainer(): MessageListAnimationContainer

    abstract fun isInputAllowed(): Boolean

    abstract fun getCurrentCell(): MessageCell?

    abstract fun updateMessages(updateMsgs: List<IndexedPair<String, ChatMessage>>)

    abstract fun updateDraftText(text: String)

    abstract fun scrollToMessageById(reEditMsgId: String?): Boolean

    abstract fun scrollToBottom()

    /**
     * 处理默认的场景时，是否滚动列表
     */
    abstract fun shouldHandleDefault(): Boolean

    /**
     * Input-state code for which bind skips scrolling when a transition lands on it.
     */
    abstract fun getDefaultStateCode(): Int

    open fun isScrollPending(): Boolean {
        return scrollPending
    }

    /**
     * Missing input state yields false. Codes 2 and 8 with a pending scroll scroll to the id taken
     * from the draft content; code 4 scrolls to the re-edited message id. In both cases the result
     * is whatever scrollToMessageById reports, so calling this can already scroll the list. All
     * other codes defer to shouldHandleDefault.
     */
    open fun needsScrollForState(keyboard: IKeyBoard): Boolean {
        val inputState = KeyboardUtils.getInputStateHolder(keyboard)?.getInputState() ?: return false
        return when (inputState.stateCode) {
            2, 8 -> {
                if (isScrollPending()) {
                    val draftContent = inputState.extras.get(DraftInfo)?.content
                    scrollToMessageById(draftContent)
                } else {
                    shouldHandleDefault()
                }
            }
            4 -> {
                val reEditInfo = inputState.extras.get(ReEditInfo)
                scrollToMessageById(reEditInfo?.messageId)
            }
            else -> {
                shouldHandleDefault()
            }
        }
    }

    fun updateMarginForKeyboard(
        margin: Int,
        keyboard: IKeyBoard
    ) {
        val imeState = keyboard.imeWrapper.imeState
        val panelState = keyboard.imeWrapper.panelState
        val stateCode = KeyboardUtils.getInputStateHolder(keyboard)?.getInputState()?.stateCode ?: 0
        // needsScrollForState is evaluated first and may scroll even if the later checks fail. A
        // missing state counts as code 0 and blocks the re-run. Re-running handleInputStateChange
        // needs IME or panel shown and isKeyboardAnimating true.
        if (needsScrollForState(keyboard) && stateCode > 0
            && (imeState == IImeWrapper.State.Show || panelState == IImeWrapper.State.Show)
            && isKeyboardAnimating(keyboard)) {
            handleInputStateChange(
                    KeyboardUtils.getInputStateHolder(keyboard)?.getInputState())
        }
        checkVisibilityAndSetMMargin(keyboard, margin)
    }

    /**
     * 根据重新编辑的消息id，刷新前后两次重新编辑所涉及的消息
     */
    fun refreshMessagesForState(inputState: InputState) {
        val reEditInfo = inputState.extras.get(ReEditInfo)
        val reEditId = reEditInfo?.messageId ?: ""
        // The old id is read before being overwritten, so that merge gets both the previous and
        // the new re-edited message to refresh. With no current cell nothing is stored.
        val oldCell = getCurrentCell()
        val preReEditId = oldCell?.getReEditMessageId() ?: ""
        oldCell?.setReEditMessageId(reEditId)
        val updateMsgs = ChatMessageUtils.merge(preReEditId, reEditId)
        Log.i(TAG, "onStateChanged: updateMsgs size ${updateMsgs.size}")
        // updateMessages is called only when merge produced entries.
        if (updateMsgs.isNotEmpty()) {
            updateMessages(updateMsgs)
        }
    }

    abstract fun isPanelShowing(keyboard: IKeyBoard):Boolean

    fun checkVisibilityAndSetMMargin(keyboard: IKeyBoard, margin: Int) {
        // A hidden keyboard forces margin 0 whatever was passed; for example, a 300 margin with
        // the keyboard hidden gives 0.
        if (!ImeHelper.isKeyboardVisible(keyboard)) {
            setMessageListMargin(0)
        } else {
            setMessageListMargin(margin)
        }
    }

    /**
     * The default only logs; subclasses override it to actually move the list.
     */
    open fun setMessageListMargin(margin: Int) {
        Log.i(TAG, "onSetMessageListMargin: $margin")
    }

    /**
     * 输入类型改变时，根据当前高度与IME高度执行高度变化的动画
     */
    fun handleInputSupportChange(
        keyboard: IKeyBoard,
        from: InputSupportType,
        to: InputSupportType
    ) {
        // Continues only when switching away from Text or into Post; for example, Text to Voice
        // and Voice to Post proceed, while Post to Voice returns.
        if (from != InputSupportType.Text && to != InputSupportType.Post) {
            return
        }
        // Also stops for non-ImeWrapperView wrappers, while an animation runs, when animation is
        // disabled, or when neither panel nor IME is visible.
        val imeWrapper = keyboard.imeWrapper as? ImeWrapperView ?: return
        if (imeWrapper.isAnimating || !imeWrapper.isAnimationEnabled) {
            return
        }
        if (!imeWrapper.isPanelVisible() && !imeWrapper.isImeVisible()) {
            return
        }
        val currentHeight = ImeHelper.getKeyboardHeight(keyboard)
        // The target subtracts the IME height; for example, 800 current with a 500 IME gives 300.
        // The wrapper's duration and interpolator are reused, so the list moves in step with the
        // keyboard.
        val endHeight = currentHeight - keyboard.imeWrapper.getImeHeight()
        val duration = imeWrapper.animDuration
        val interpolator = imeWrapper.animInterpolator
        animateHeightChange(HeightChangeEvent(currentHeight, endHeight, duration, interpolator), keyboard)
    }

    fun animateHeightChange(
        event: HeightChangeEvent,
        keyboard: IKeyBoard
    ) {
        if (event.from == event.to) {
            // 相同高度，不需要执行后续的操作
            return
        }
        // Outside the animating or focused condition, the final margin is applied at once.
        if (!isKeyboardAnimating(keyboard)) {
            // 不满足动画条件时，直接设置边距
            checkVisibilityAndSetMMargin(keyboard, event.to)
            return
        }
        // Without the panel showing, only the list margin animates with no scroll; with it, the
        // full height change animates. A null animator ends here with no input-state refresh.
        val animator = if (!isPanelShowing(keyboard)) {
            keyboardAnimator.animateMessageListNoScroll(keyboard as Keyboard, event)
        } else {
            keyboardAnimator.animateHeightChange(keyboard as Keyboard, event)
        } ?: return
        val refreshInputState = {
            handleInputStateChange(KeyboardUtils.getInputStateHolder(keyboard)?.getInputState())
        }
        // Growing (for example, 0 to 600) scrolls at once if the panel shows and again on
        // animation end, so the list settles at its final size. Shrinking scrolls when the
        // animation starts. Cancel and repeat do nothing.
        if (event.to > event.from) {
            if (isPanelShowing(keyboard)) {
                refreshInputState()
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    refreshInputState()
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationCancel(animator: Animator) {
                }
            })
        } else {
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    refreshInputState()
                }

                override fun onAnimationEnd(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationCancel(animator: Animator) {
                }
            })
        }
    }

    /**
     * Each handler reads the keyboard from the bus receiver at event time rather than capturing it
     * here.
     */
    override fun bind(eventCenter: EventCenter) {
        eventCenter.getSelectEventBus(this).run {
            interceptSelect {
                shouldInterceptShow(it, this)
            }
            interceptSelect {
                shouldInterceptHide(it, this)
            }
            selectNotify(HeightChangeEvent::class.java) {
                Log.i(TAG, "handle animate height change: $it")
                animateHeightChange(it, this.keyboard)
            }
            selectTransform(InputSupportType::class.java) { from, to ->
                Log.i(TAG, "handle input support type change: from ${from.tag} to ${to.tag}")
                handleInputSupportChange(this.keyboard, from, to)
            }
            // Visibility events are dropped while the controller is busy, so a running animation
            // keeps control of the margin.
            selectNotify(KeyboardVisibilityEvent::class.java) {
                val margin = it.height
                if (keyboardAnimator.isBusy()) {
                    return@selectNotify
                } else {
                    updateMarginForKeyboard(margin, this.keyboard)
                }
            }
            selectTransform(InputState::class.java) { from, to ->
                Log.i(TAG, "input state change: from ${from.description} to ${to.description}")
                // Leaving state 4 refreshes messages against the new state, so the previously
                // re-edited message is updated.
                if (from.stateCode == 4) {
                    refreshMessagesForState(to)
                }
                // Landing on the subclass's default code returns before any scroll.
                if (to.stateCode == getDefaultStateCode()) {
                    Log.i(
                            TAG,
                            "select inputState, target state is default state code ${getDefaultStateCode()}," +
                                "there is no need to scroll message List")
                    return@selectTransform
                }
                if (!shouldSkipScroll(this.keyboard)) {
                    handleInputStateChange(to)
                }
            }
            // Only IME or PANEL targets trigger a scroll; other IME states are ignored.
            selectTransform(ImeState::class.java) { _, to ->
                if ((to == ImeState.IME || to == ImeState.PANEL)) {
                    Log.i(TAG, "notify IMEState: $to , try scroll with input state")
                    val keyboard = this.keyboard
                    val inputState = KeyboardUtils.getInputStateHolder(keyboard)
                    if (!shouldSkipScroll(keyboard)) {
                        handleInputStateChange(inputState?.getInputState())
                    }
                }
            }
        }
    }

    /**
     * Removes everything bind registered for this handler.
     */
    override fun unbind(eventCenter: EventCenter) {
        eventCenter.getSelectEventBus(this).clear()
    }

    /**
     * Input-state and input-support pair events are never intercepted. Otherwise the event is
     * intercepted when the support type is Post and the sending flag is not true; a missing flag
     * counts as not true.
     */
    fun shouldInterceptShow(event: KeyboardEvent, h: ImeEvent): Boolean {
        if (event is PairEvent) {
            if (event.first is InputState && event.second is InputState) {
                return false
            }
        }
        if (event is PairEvent) {
            if (event.first is InputSupportType && event.second is InputSupportType) {
                return false
            }
        }
        val isSending = h.keyboard.getInputSupport().getSupportType() == InputSupportType.Post &&
            h.getFlag(KeyboardConstants.ImeFlags.getSendingFlag()) != true
        return isSending
    }

    /**
     * Intercepts whenever the keyboard is not visible.
     */
    fun shouldInterceptHide(event: KeyboardEvent, h: ImeEvent): Boolean {
        return !ImeHelper.isKeyboardVisible(h.keyboard)
    }

    fun handleInputStateChange(inputState: InputState?) {
        // A null state or null code returns without action. Codes 2 and 8 go to draft handling
        // when a scroll is pending and to the bottom otherwise. Codes 1 and 16 scroll to the
        // bottom. Code 4 scrolls to the re-edit target, then refreshes the affected messages.
        // Other codes do nothing.
        val state = inputState?.stateCode ?: return
        when (state) {
            2, 8 -> {
                if (isScrollPending()) {
                    handleDraftState(inputState)
                } else {
                    scrollToBottom()
                }
            }
            1 -> {
                scrollToBottom()
            }
            16 -> {
                scrollToBottom()
            }
            4 -> {
                handleReEditState(inputState)
                refreshMessagesForState(inputState)
            }
            else -> {
            }
        }
    }

    private fun handleDraftState(inputState: InputState) {
        val draftInfo = inputState.extras.get(DraftInfo)
        val content = draftInfo?.content
        handleDraftContent(content)
    }

    private fun handleDraftContent(content: String?) {
        // Null or empty draft content scrolls to the bottom; anything else is handed to
        // updateDraftText.
        if (content.isNullOrEmpty()) {
            scrollToBottom()
        } else {
            updateDraftText(content)
        }
    }

    private fun handleReEditState(inputState: InputState) {
        val reEditInfo = inputState.extras.get(ReEditInfo)
        val cell = reEditInfo?.messageId ?: ""
        // With no re-edit id the list scrolls to the bottom instead of to a message.
        if (cell.isEmpty()) {
            scrollToBottom()
        } else {
            scrollToMessageById(cell)
        }
    }

    /**
     * 对拥有IME、Panel的场景进行检查，对于非相关的键盘事件，不需要处理滚动到最底部的逻辑
     */
    fun shouldSkipScroll(keyboard: IKeyBoard): Boolean {
        // Skips while the controller is busy or outside the animating or focused condition. Past
        // those checks, it skips only when neither panel nor IME is showing.
        if (keyboardAnimator.isBusy()) {
            return true
        }
        if (!isKeyboardAnimating(keyboard)) {
            return true
        }
        val imeWrapper = keyboard.imeWrapper
        val isShowing = imeWrapper.isImeVisible() || imeWrapper.isPanelVisible()
        return !isPanelShowing(keyboard) && !isShowing
    }

    /**
     * 允许输入时，面板处于进入、退出状态，或者焦点位于键盘内部时返回 true
     */
    private fun isKeyboardAnimating(keyboard: IKeyBoard): Boolean {
        // Disallowed input always returns false before the panel state is checked.
        if (!isInputAllowed()) {
            return false
        }
        val panelState = keyboard.imeWrapper.panelState
        if (panelState != IImeWrapper.State.Enter &&
            panelState != IImeWrapper.State.Exit &&
            !isFocusInsideKeyboard(keyboard)) {
            return false
        }
        return true
    }

    /**
     * 从当前焦点View的父级的父级开始向上查找，判断是否位于键盘的View之内
     */
    private fun isFocusInsideKeyboard(keyboard: IKeyBoard): Boolean {
        // No focused view means not inside. The cast requires a BasicKeyboard to obtain its root
        // view.
        val currentFocus = keyboard.keyboardContext.activity.currentFocus ?: return false
        val keyboardView = (keyboard as BasicKeyboard).getKeyboardView()
        var parent: ViewParent? = currentFocus.parent
        while (parent != null) {
            parent = parent.parent
            if (parent == keyboardView) {
                return true
            }
        }
        return false
    }

    companion object {
        private const val TAG = "ChatKeyboardEventHandle"
    }
}
