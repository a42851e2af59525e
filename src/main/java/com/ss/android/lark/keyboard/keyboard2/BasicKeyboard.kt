/*
 * Builds a keyboard container from a layout, places the panel wrapper, menu and overlay in it, and
 * turns IME, panel and layout changes into keyboard events. Construction inflates the root and
 * registers the four given parts as elements. attachTo then adds the root to a parent, and once
 * the root is on a window, onAttached starts IME observation, runs queued actions, notifies
 * elements and hooks layout and detach. Height reaches it through layout changes or the wrapper's
 * height callbacks, each storing keyboardHeight and dispatching through the shared eventHandler.
 * onDetached undoes the observer and listener registrations.
 */
package com.ss.android.lark.keyboard.keyboard2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.FrameLayout

import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager

import com.ss.android.lark.ImeHelper
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.keyboard.Keyboard
import com.ss.android.lark.keyboard.event.EventCenter
import com.ss.android.lark.keyboard.event.EventCombiner
import com.ss.android.lark.keyboard.event.EventHandler
import com.ss.android.lark.keyboard.event.HeightChangeEvent
import com.ss.android.lark.keyboard.event.ImeState
import com.ss.android.lark.keyboard.event.KeyboardVisibilityEvent
import com.ss.android.lark.log.Log

/**
 * 键盘容器，包含了输入法、键盘功能区、面板等
 * 负责管理其组成部分的显示，输入法等隐藏等切换的逻辑
 */
abstract class BasicKeyboard(
        context: Context,
        private val wrapper: PanelWrapper,
        private val menu: KeyboardMenu,
        private val keyboardContext: KeyboardContext,
        private val keyboardOverlay: KeyboardOverlay,
) : PanelWrapper.WrapperListener, View.OnLayoutChangeListener, Keyboard {

    /**
     * putElement replaces any element already stored under the same key and points the element's
     * keyboard back at this instance.
     */
    private val elements = mutableMapOf<CalendarPushFlows.ElementKey<*>, CalendarPushFlows>()
    private val eventHandler = EventHandler(this)
    /**
     * Last known height in pixels, written by notifyHeightChanged and onHeightChanged and returned
     * by getKeyboardHeight while the root is VISIBLE.
     */
    private var keyboardHeight: Int = 0
    /**
     * Every entry runs in insertion order each time onAttached is called.
     */
    private val pendingActions = mutableListOf<() -> Unit>()

    val rootContainer: KeyboardRootContainer
    private val contentContainer: ViewGroup
    private val wrapperContainer: ViewGroup
    private val menuContainer: ViewGroup
    private val middleContainer: ViewGroup
    private val overlayContainer: FrameLayout

    init {
        // The inflated view is cast to KeyboardRootContainer, so construction throws
        // ClassCastException if the layout's root is another type. Its height is WRAP_CONTENT, so
        // it follows its content plus the bottom margins set later.
        rootContainer = LayoutInflater.from(context).inflate(R.layout.kb_abs_keyboard, null, false)
                .apply {
                    setTag(R.id.kb_change_bounds_root_view, true)
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                } as KeyboardRootContainer
        contentContainer = rootContainer.findViewById(R.id.kb_content_container)
        wrapperContainer = rootContainer.findViewById(R.id.kb_wrapper_container)
        menuContainer = rootContainer.findViewById(R.id.menu_wrapper)
        middleContainer = rootContainer.findViewById(R.id.middle_container)
        overlayContainer = rootContainer.findViewById(R.id.overlay_container)

        // 注入关键数据
        putElement(IKeyboardMenu, menu)
        putElement(IImeWrapper, wrapper)
        putElement(KeyboardContext, keyboardContext)
        putElement(KeyboardOverlay, keyboardOverlay)

        // Runs last in init because attachOverlay and updateMenu use the containers found above.
        // onInit therefore runs inside this constructor, before any subclass property
        // initializers.
        initViews()
    }

    private fun initViews() {
        attachWrapper()
        attachOverlay()
        onInit()
        updateMenu()
    }

    /**
     * The last IME and panel visibility live in locals captured by the four callbacks, so each
     * event pairs the previous combined state with the new one. For example, with the panel shown,
     * an IME show dispatches PANEL to IME. Each flag is updated only after its dispatch.
     */
    private fun observeImeState() {
        val ime = getImeWrapper()
        val parent = this
        val queue = ime.getStateObserver(parent)
        var lastImeShow = false
        var lastPanelShow = false

        queue.onImeShow {
            val state = if (lastPanelShow) ImeState.PANEL else ImeState.NONE
            ImeHelper.wrap(parent.getEventHandler()).dispatchEvent(EventCombiner.create(state, ImeState.IME))
            lastImeShow = true
        }
        queue.onImeHide {
            val state = if (lastPanelShow) ImeState.PANEL else ImeState.NONE
            ImeHelper.wrap(parent.getEventHandler()).dispatchEvent(EventCombiner.create(ImeState.IME, state))
            lastImeShow = false
        }
        queue.onPanelHide {
            val state = if (lastImeShow) ImeState.IME else ImeState.NONE
            ImeHelper.wrap(parent.getEventHandler()).dispatchEvent(EventCombiner.create(ImeState.PANEL, state))
            lastPanelShow = false
        }
        queue.onPanelShow {
            val state = if (lastImeShow) ImeState.IME else ImeState.NONE
            ImeHelper.wrap(parent.getEventHandler()).dispatchEvent(EventCombiner.create(state, ImeState.PANEL))
            lastPanelShow = true
        }
    }

    /**
     * Clears the observer obtained for this keyboard, removing the callbacks registered in
     * observeImeState.
     */
    private fun stopImeObserving() {
        getImeWrapper().getStateObserver(this).clear()
    }

    /**
     * Removes any earlier children so the wrapper is the only child, then registers this keyboard
     * as panel listener; onDetached removes it.
     */
    open fun attachWrapper() {
        val group = rootContainer.findViewById<ViewGroup>(R.id.kb_wrapper_container)
        group.removeAllViews()
        group.addView(wrapper)
        wrapper.addPanelListener(this)
    }

    open fun attachOverlay() {
        keyboardOverlay.attach(rootContainer, contentContainer, overlayContainer)
    }

    open fun onInit() {
    }

    /**
     * Replaces the menu container's content with whatever getMenuView returns at call time.
     */
    open fun updateMenu() {
        menuContainer.removeAllViews()
        menuContainer.addView(menu.getMenuView())
    }

    /**
     * 获取 Keyboard 的 View，由子类自己决定结构并提供
     * */
    abstract fun getKeyboardView(): View

    /**
     * 获取第 [type] 个 insets View
     * */
    fun getInsetsContainer(type: Int): ViewGroup? {

        // Maps INSETS_LEFT through INSETS_BOTTOM (1 to 4) to view ids. Any other value, such as 0,
        // logs an error and returns null.
        val id = when (type) {
            INSETS_LEFT -> R.id.left_insets
            INSETS_RIGHT -> R.id.right_insets
            INSETS_TOP -> R.id.top_insets
            INSETS_BOTTOM -> R.id.bottom_insets
            else -> -1
        }

        if (id == -1) {
            Log.e("keyboard", "setInsets, invalid insets type")
            return null
        }

        return rootContainer.findViewById(id)
    }

    /**
     * If the root is not yet on a window, onAttached waits for the first attach callback, which
     * removes its own listener so it fires once.
     */
    fun attachTo(container: ViewGroup) {
        container.addView(rootContainer)
        val thisView = rootContainer
        if (!ViewCompat.isAttachedToWindow(thisView)) {
            thisView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    thisView.removeOnAttachStateChangeListener(this)
                    onAttached()
                }

                override fun onViewDetachedFromWindow(view: View) {
                }
            })
        } else {
            onAttached()
        }
    }

    /**
     * The order is IME observation, pending actions, element notification, then a detach hook.
     */
    fun onAttached() {
        Log.i("keyboard", "attached")
        observeImeState()
        pendingActions.forEach { it.invoke() }

        elements.values.forEach { it.onKeyboardAttached() }

        // 已经脱离窗口时立即执行 detach 逻辑，否则等待脱离窗口
        if (!ViewCompat.isAttachedToWindow(rootContainer)) {
            // The root already left the window, so detach logic runs at once; otherwise a one-shot
            // listener runs it at the next detach.
            onDetached()
        } else {
            rootContainer.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {

                }

                override fun onViewDetachedFromWindow(view: View) {
                    rootContainer.removeOnAttachStateChangeListener(this)
                    onDetached()
                }
            })
        }

        // Layout changes of the root drive notifyHeightChanged until onDetached removes this
        // listener.
        rootContainer.addOnLayoutChangeListener(this)
    }


    /**
     * Reverses the registrations made in attachWrapper and onAttached, and tells every element the
     * keyboard detached.
     */
    fun onDetached() {
        Log.i("keyboard", "detached")
        stopImeObserving()
        wrapper.removePanelListener(this)

        elements.values.forEach { it.onKeyboardDetached() }

        rootContainer.removeOnLayoutChangeListener(this)
    }

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Any layout pass that reports a change, even one that keeps the height, re-dispatches the
        // current height.
        notifyHeightChanged()
    }

    private fun notifyHeightChanged() {
        // The height is stored unconditionally, but the event is skipped while the wrapper
        // animates, the overlay transitions or the root is not VISIBLE.
        keyboardHeight = rootContainer.height
        if (wrapper.isAnimating) {
            return
        }
        if (keyboardOverlay.isTransitioning()) {
            return
        }
        if (rootContainer.visibility != View.VISIBLE) {
            return
        }

        val event = KeyboardVisibilityEvent.obtain(keyboardHeight)
        Log.i("keyboard", "notifyKeyboardHeightChange: height is $keyboardHeight")
        getEventSource().dispatchEvent(event)
        // The event is recycled as soon as dispatchEvent returns, so handlers should copy values
        // rather than keep the event.
        event.recycle()
    }

    fun getKeyboardHeight(): Int {
        // When the root is hidden, reports the IME height if the IME is showing, else 0; otherwise
        // the stored keyboardHeight.
        return if (rootContainer.visibility != View.VISIBLE) {
            if (getImeWrapper().isImeShowing()) getImeWrapper().getImeHeight() else 0
        } else {
            keyboardHeight
        }
    }

    override fun <E : CalendarPushFlows> getElement(key: CalendarPushFlows.ElementKey<E>): E? {
        // The cast to E is unchecked; a key with no stored element gives null.
        return elements[key] as? E
    }

    fun putElement(key: CalendarPushFlows.ElementKey<*>, element: CalendarPushFlows) {
        elements[key] = element
        element.keyboard = this
    }


    /**
     * 更新底部边距并通知新的键盘高度
     * */
    override fun onHeightChanged(height: Int) {
        applyBottomMargin(height)
        // Example: height 300 with content 500 and overlay 200 gives 800; with the root not
        // VISIBLE it gives 300. The container heights read here come from the previous layout.
        keyboardHeight = height + if (rootContainer.visibility != View.VISIBLE) 0 else
            Math.max(contentContainer.height, overlayContainer.height)

        // Drops any minimum height that onHeightAnimation set when shrinking.
        rootContainer.minimumHeight = 0

        val event = KeyboardVisibilityEvent.obtain(keyboardHeight)
        Log.i("keyboard", "notifyKeyboardHeightChange: height is $keyboardHeight")
        eventHandler.dispatchEvent(event)
        event.recycle()
    }

    /**
     * 使用 margin 实现底部内容的固定
     * */
    private fun applyBottomMargin(margin: Int) {
        // Both containers get the same margin so they stay aligned above the wrapper.
        // updateLayoutParams casts to MarginLayoutParams, so their parents must supply margin
        // params.
        contentContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = margin
        }
        overlayContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = margin
        }
    }


    /**
     * 当切换键盘布局，键盘高度有变化时进行动画
     */
    override fun onHeightAnimation(startHeight: Int, endHeight: Int, duration: Long, interpolator: Interpolator) {
        // The margin changes before beginDelayedTransition, which animates from the last laid-out
        // bounds to those of the next layout with the new margin.
        applyBottomMargin(endHeight)

        val keyboardHeightChangeTransition: ViewGroup = getTransitionTarget()

        val transition: Transition = createTransition().apply {
            excludeChildren(menu.getMenuView(), true)
            setDuration(duration)
            setInterpolator(interpolator)
        }

        // Each value adds the target container's current height to a wrapper height; for example,
        // container 400 with heights 0 and 300 gives 400 and 700.
        val fromHeight = keyboardHeightChangeTransition.height + startHeight
        val toHeight = keyboardHeightChangeTransition.height + endHeight

        if (endHeight < startHeight)
            // When shrinking, the root keeps its current height as a minimum until onTransitionEnd
            // resets it to 0 and requests layout.
            rootContainer.minimumHeight = rootContainer.height
        // The wrapper container gets its own ChangeBounds only when shrinking while the panel is
        // not visible, with the panel's children excluded.
        val shouldAnimateWrapper = endHeight < startHeight && !wrapper.isPanelVisible

        transition.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionStart(transition: Transition) {
                rootContainer.setAnimating(true)
            }

            override fun onTransitionEnd(transition: Transition) {
                rootContainer.setAnimating(false)
                rootContainer.minimumHeight = 0
                rootContainer.requestLayout()
            }
        })

        // Dispatched before either transition begins; unlike KeyboardVisibilityEvent, it is
        // constructed directly and not recycled.
        val event = HeightChangeEvent(fromHeight, toHeight, duration, interpolator)
        getEventSource().dispatchEvent(event)

        if (shouldAnimateWrapper) {
            val bounds = ChangeBounds().apply {
                excludeChildren(wrapper.panel, true)
                setDuration(duration)
                setInterpolator(interpolator)
            }
            TransitionManager.beginDelayedTransition(wrapperContainer, bounds)
        }
        // Animates the overlay container when the overlay is showing, otherwise the content
        // container, with the menu view's children excluded.
        TransitionManager.beginDelayedTransition(keyboardHeightChangeTransition, transition)
    }

    private fun getTransitionTarget(): ViewGroup {
        return if (keyboardOverlay.isShowing()) overlayContainer else contentContainer
    }

    private fun createTransition(): Transition {
        // keyboardContext may decorate the transition only when no overlay is showing.
        return if (keyboardOverlay.isShowing()) ImeChangeBounds() else keyboardContext.decorateTransition(ImeChangeBounds())
    }

    /**
     * 获取整个布局的 View 对象
     * */
    fun getRootView(): View {
        return rootContainer
    }

    /**
     * Returns the same handler as getEventSource, typed as EventHandler.
     */
    fun getEventHandler(): EventHandler {
        return eventHandler;
    }

    override fun getEventSource(): EventCenter {
        return eventHandler
    }


    /**
     * Queued actions run on every later onAttached; an action added after attaching waits for the
     * next attach.
     */
    fun addOnAttachAction(action: () -> Unit) {
        pendingActions.add(action)
    }

    /**
     * getMiddleContainer and getMiddleView return the same view under different types.
     */
    fun getMiddleContainer(): ViewGroup {
        return middleContainer
    }

    fun getMiddleView(): View {
        return middleContainer
    }

    companion object {
        /**
         * The only values getInsetsContainer accepts.
         */
        const val INSETS_LEFT = 1
        const val INSETS_RIGHT = 2
        const val INSETS_TOP = 3
        const val INSETS_BOTTOM = 4
    }

}
