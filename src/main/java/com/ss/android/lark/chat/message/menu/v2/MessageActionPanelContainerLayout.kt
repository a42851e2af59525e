/*
 * Routes touches for an overlay panel. A touch that lands on a direct child goes through normal
 * dispatch, and the child hit on down is remembered so the rest of that gesture stays with it.
 * Other touches are forwarded to a sibling in the parent, found by id, unless pass-through is
 * turned off. A short vertical move between down and up counts as a tap: the sibling gets a cancel
 * and this layout handles the up. The sibling id must be set before the first forwarded touch.
 * Back-key presses run the supplied back action.
 */
package com.ss.android.lark.chat.message.menu.v2

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.ss.android.lark.log.Log
import kotlin.math.abs

/**
 * 消息操作面板的容器布局。
 *
 * 负责分发触摸事件：落在子 View 上的触摸交给子 View 处理，其余触摸可透传给父容器中的兄弟 View；
 * 未被子 View 处理的触摸会通知面板依赖。同时处理系统返回键。
 */
class MessageActionPanelContainerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /** 父容器中用于接收透传触摸的兄弟 View 的 id。 */
    private var parentOtherChildId: Int = 0

    /**
     * The lazy keeps the first lookup result, including null. So the view must already be attached
     * and the id set by then; later id changes are ignored.
     */
    private val parentOtherChildLazy = lazy {
        findParentOtherChild()
    }

    /**
     * 获取父容器中 id 为 [parentOtherChildId] 的兄弟 View，首次使用时查找并缓存。
     */
    private fun getParentOtherChild() = parentOtherChildLazy.value

    /** 面板依赖，用于响应面板外的触摸与关闭面板。 */
    private var panelDependency: FavoriteFragmentHost? = null

    /** 系统返回键的处理回调。 */
    private var backAction: () -> Unit = {}

    fun dismiss() {
        panelDependency?.dismissPanel()
    }

    fun findParentOtherChild(): View? {
        val parent = parent
        if(parent !is ViewGroup) {
            return null
        }
        val count = parent.childCount
        for (index in 0 until count) {
            val child = parent.getChildAt(index)
            // Instances of this class are skipped, so a forwarded touch never loops back into a
            // container.
            if(child != null && child !is MessageActionPanelContainerLayout && child.id == parentOtherChildId) {
                return child
            }
        }
        return null
    }

    fun setBackAction(action: () -> Unit) {
        backAction = action
    }

    fun setParentOtherChildId(id: Int) {
        parentOtherChildId = id
    }

    // 为 true 时，未落在子 View 上的触摸透传给父容器中的兄弟 View
    var allowPassThroughTouch = true

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var tracking = false // 标记当前手势是否正在透传给兄弟 View
    private var downY = 0f

    /**
     * Set when a down lands on a child. Cleared on up or cancel, either in dispatchTouchEvent or
     * in onTouchEvent.
     */
    private var childConsumeTouchDown = false
    private var childView: View? = null

    init {
        // 获取焦点以接收返回键事件
        setFocusableInTouchMode(true)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val pair = findTouchedChild(this, ev)

        /*
         * 优先处理落在子 View 区域内的触摸事件，并记录按下时命中的子 View。
         */
        if (!tracking && pair.first) {
            when(ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    childConsumeTouchDown = true
                    childView = pair.second
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    childView = null
                    childConsumeTouchDown = false
                }
            }
            return super.dispatchTouchEvent(ev)
        } else if (!pair.first && childConsumeTouchDown && ev.actionMasked != MotionEvent.ACTION_DOWN) {
            return super.dispatchTouchEvent(ev)
        }

        if(!allowPassThroughTouch) {
            return super.dispatchTouchEvent(ev)
        }
        // 将事件透传给父容器中的兄弟 View
        return when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // 记录手指按下时的位置
                downY = ev.rawY
                tracking = true
                // With no sibling found, the down is dispatched here. Because no child is under
                // it, it normally reaches onTouchEvent and reports a touch outside.
                getParentOtherChild()?.dispatchTouchEvent(ev) ?: super.dispatchTouchEvent(ev)
            }
            MotionEvent.ACTION_UP -> {
                // Only vertical travel is compared. With a slop of 24 px, down at rawY 500 and up
                // at 510 gives 10 < 24, so it is treated as a tap.
                if (abs(ev.rawY - downY) < touchSlop) {
                    // 视为点击：兄弟 View 收到 CANCEL，UP 事件交由本层处理
                    ev.action = MotionEvent.ACTION_CANCEL
                    getParentOtherChild()?.dispatchTouchEvent(ev)
                    // The action is restored before this layout dispatches the event, so it sees
                    // an up and not a cancel.
                    ev.action = MotionEvent.ACTION_UP
                    tracking = false

                    return super.dispatchTouchEvent(ev)
                }
                tracking = false
                getParentOtherChild()?.dispatchTouchEvent(ev) ?: super.dispatchTouchEvent(ev)
            }
            MotionEvent.ACTION_CANCEL -> {
                tracking = false
                getParentOtherChild()?.dispatchTouchEvent(ev) ?: super.dispatchTouchEvent(ev)
            }
            else -> {
                getParentOtherChild()?.dispatchTouchEvent(ev) ?: super.dispatchTouchEvent(ev)
            }
        }
    }

    // 返回触摸点是否落在 parent 的某个子 View 上，以及命中的子 View
    private fun findTouchedChild(parent: ViewGroup, ev: MotionEvent): Pair<Boolean, View?> {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Raw screen coordinates are tested against each child's screen bounds. The
            // lowest-index match wins.
            if (child != null && isPointInView(child, ev.rawX, ev.rawY)) {
                return true to child
            }
        }
        return false to null
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        Log.d("MessageActionPanelContainerLayout", "onTouchEvent, action = ${event.actionMasked}, childConsumeTouchDown = $childConsumeTouchDown, childView is null = ${childView == null}")
        // While a child owns the gesture, each event goes straight to that child's onTouchEvent.
        // Returning true keeps the remaining events of the gesture coming here.
        if (childConsumeTouchDown) {
            childView?.onTouchEvent(event)
            if (event.actionMasked == MotionEvent.ACTION_CANCEL || event.actionMasked == MotionEvent.ACTION_UP) {
                childConsumeTouchDown = false
                childView = null
            }
            return true
        }
        // 触摸未落在子 View 上，通知面板依赖
        panelDependency?.onTouchOutside()
        return true
    }

    /**
     * 设置面板依赖。
     *
     * @param dependency 面板依赖。
     */
    fun setPanelDependency(dependency: FavoriteFragmentHost) {
        panelDependency = dependency
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Key events only arrive while this view has focus, which the init block makes possible.
        if (event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            backAction.invoke()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun isPointInView(view: View, x: Float, y: Float): Boolean {
        val location = IntArray(2)
        // Screen coordinates match the rawX and rawY used for hit testing.
        view.getLocationOnScreen(location)
        val rect = RectF(
            location[0].toFloat(),
            location[1].toFloat(),
            (location[0] + view.width).toFloat(),
            (location[1] + view.height).toFloat()
        )
        return rect.contains(x, y)
    }

    companion object
}
