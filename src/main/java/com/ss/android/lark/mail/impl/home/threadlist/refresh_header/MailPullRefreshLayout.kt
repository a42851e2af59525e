package com.ss.android.lark.mail.impl.home.threadlist.refresh_header

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.LinearLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.ss.android.lark.utils.UIHelper
import java.lang.reflect.Proxy

/**
 * A list with a refresh header above it: pulling the list down from its top shows the header,
 * letting go past the header's height refreshes, and finishRefresh closes the header after the
 * time the header asks for. The header sees this layout as its RefreshLayout.
 */
class MailPullRefreshLayout(context: Context, private val header: RefreshHeader) : LinearLayout(context) {
    /** Called when the user lets go to refresh. */
    var onRefresh: (() -> Unit)? = null
    var state: RefreshState = RefreshState.None
        private set
    private val headerHeight = UIHelper.dp2px(60f)
    private val maxDragHeight = headerHeight * 2
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downY = 0f
    private var offset = 0
    private var content: View? = null

    /** This layout as the header sees it: finishing and asking for the state reach the layout. */
    val refreshLayout: RefreshLayout = facade(RefreshLayout::class.java) { name, args ->
        when (name) {
            "getLayout" -> this
            "getState" -> state
            "finishRefresh" -> finishRefresh(args?.firstOrNull { it is Boolean } as? Boolean ?: true)
            "autoRefresh" -> startRefresh()
            else -> null
        }
    }

    private val kernel: RefreshKernel = facade(RefreshKernel::class.java) { name, _ ->
        if (name == "getRefreshLayout") refreshLayout else null
    }

    init {
        orientation = VERTICAL
        addView(header.view, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0))
        header.onInitialized(kernel, headerHeight, maxDragHeight)
    }

    /** Puts the list under the header. */
    fun setContent(view: View) {
        content?.let { removeView(it) }
        content = view
        addView(view, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = ev.y
            MotionEvent.ACTION_MOVE -> {
                val atTop = content?.canScrollVertically(-1) != true
                if (atTop && state != RefreshState.Refreshing && ev.y - downY > touchSlop) {
                    return true
                }
            }
        }
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> pull(((event.y - downY) / 2).toInt())
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> release()
        }
        return true
    }

    /** Shows the header pulled down by the distance, as while dragging. */
    fun pull(distance: Int) {
        offset = distance.coerceIn(0, maxDragHeight)
        setHeaderHeight(offset)
        header.onMoving(true, offset.toFloat() / headerHeight, offset, headerHeight, maxDragHeight)
        moveTo(when {
            offset >= headerHeight -> RefreshState.ReleaseToRefresh
            offset > 0 -> RefreshState.PullDownToRefresh
            else -> RefreshState.None
        })
    }

    /** The finger let go: refreshes when pulled far enough, else closes the header. */
    fun release() {
        if (state == RefreshState.ReleaseToRefresh) {
            header.onReleased(refreshLayout, headerHeight, maxDragHeight)
            startRefresh()
        } else if (state != RefreshState.Refreshing) {
            close()
        }
    }

    /** Shows the header spinning and asks for a refresh. */
    fun startRefresh() {
        if (state == RefreshState.Refreshing) return
        if (state == RefreshState.None) moveTo(RefreshState.PullDownToRefresh)
        setHeaderHeight(headerHeight)
        moveTo(RefreshState.Refreshing)
        header.onStartAnimator(refreshLayout, headerHeight, maxDragHeight)
        onRefresh?.invoke()
    }

    /** The refresh ended: the header shows its result, then closes after the time it asks for. */
    fun finishRefresh(success: Boolean = true) {
        if (state != RefreshState.Refreshing) return
        val delay = header.onFinish(refreshLayout, success)
        moveTo(RefreshState.RefreshFinish)
        postDelayed({ close() }, delay.toLong().coerceAtLeast(0L))
    }

    private fun close() {
        offset = 0
        setHeaderHeight(0)
        moveTo(RefreshState.None)
    }

    private fun moveTo(newState: RefreshState) {
        if (newState == state) return
        val old = state
        state = newState
        header.onStateChanged(refreshLayout, old, newState)
    }

    private fun setHeaderHeight(height: Int) {
        val params = header.view.layoutParams
        params.height = height
        header.view.layoutParams = params
    }

    companion object {
        /** An object of the interface whose calls the handler answers (by method name). */
        @Suppress("UNCHECKED_CAST")
        private fun <T> facade(type: Class<T>, handler: (String, Array<out Any?>?) -> Any?): T {
            var self: Any? = null
            self = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
                when (method.name) {
                    "equals" -> proxy === args?.get(0)
                    "hashCode" -> System.identityHashCode(proxy)
                    "toString" -> type.simpleName + " of MailPullRefreshLayout"
                    else -> {
                        val answer = handler(method.name, args)
                        when {
                            answer != null && answer !is Unit -> answer
                            method.returnType == type -> self
                            method.returnType == java.lang.Boolean.TYPE -> false
                            method.returnType == Integer.TYPE -> 0
                            method.returnType == java.lang.Float.TYPE -> 0f
                            else -> null
                        }
                    }
                }
            }
            return self as T
        }
    }
}
