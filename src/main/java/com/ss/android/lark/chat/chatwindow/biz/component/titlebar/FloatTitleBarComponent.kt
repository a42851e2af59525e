/*
 * A chat-window title bar whose only control is a cancel view, bound from the layout returned by
 * getLayoutId. onCreate binds that view and wires its click: the BACK key is offered to the
 * registered interceptors, and performBack runs unless one of them consumes it. Callback
 * registration and the visibility check are not stored here; they go through
 * TitleBarComponentCallbackHelper to ChatComponentDelegate.
 */
package com.ss.android.lark.chat.chatwindow.biz.component.titlebar

import android.view.View
import butterknife.BindView
import butterknife.ButterKnife
import com.ss.android.lark.biz.im.api.extension.chat_window.ActionInterceptor
import com.ss.android.lark.biz.im.api.extension.chat_window.TitleBarActionKey
import com.ss.android.lark.chat.chatwindow.biz.component.ChatBaseComponent
import com.ss.android.lark.chat.chatwindow.biz.component.titlebar.TitleBarComponent.Callback
import com.ss.android.lark.framework.larkwidget.WidgetComponent
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.utils.statistics.PerfLog
import java.util.LinkedHashSet

class FloatTitleBarComponent : ChatBaseComponent(), TitleBarComponent {
    companion object {
        private val TAG = "FloatTitleBarComponent"
    }

    /**
     * Assigned by ButterKnife in onCreate. Because it is lateinit, reading it (or cancelView)
     * before that bind, or after onCreate returned early, throws
     * UninitializedPropertyAccessException.
     */
    @BindView(11746)
    lateinit var mFloatCancel: View
    /**
     * LinkedHashSet keeps insertion order and holds no duplicates, so the click handler asks
     * interceptors in the order they were added.
     */
    private val interceptors = LinkedHashSet<ActionInterceptor<TitleBarActionKey>>()

    private val callbackList: List<Callback> by lazy { ArrayList<Callback>() }

    override fun getCallbacks(): List<Callback> = callbackList

    override val cancelView
        get() = mFloatCancel

    /**
     * Registers this instance under the TitleBarComponent key, so a lookup by that interface
     * returns this float bar.
     */
    override fun getComponentMap(): Map<Class<out WidgetComponent>, WidgetComponent> =
        mapOf(
            TitleBarComponent::class.java to this
        )

    override val isBackEnabled: Boolean = true

    override fun getLayoutId(): Int? = R.layout.chat_window_component_float_titlebar

    /**
     * Visibility is not tracked locally; it is whatever ChatComponentDelegate reports for this
     * component.
     */
    override fun isTitleBarVisible(): Boolean = TitleBarComponent.TitleBarComponentCallbackHelper.isCallbackEnabled(this)

    override fun addCallback(callback: Callback) {
        TitleBarComponent.TitleBarComponentCallbackHelper.addCallback(this, callback)
    }

    /**
     * Removing an interceptor that was never added does nothing.
     */
    override fun removeActionInterceptor(interceptor: ActionInterceptor<TitleBarActionKey>) {
        if (interceptors.contains(interceptor)) {
            interceptors.remove(interceptor)
        }
    }

    override fun removeCallback(callback: Callback) {
        TitleBarComponent.TitleBarComponentCallbackHelper.removeCallback(this, callback)
    }

    /**
     * Adding an interceptor that is already present is a no-op and logs nothing, and it keeps its
     * original position in the order.
     */
    override fun addActionInterceptor(interceptor: ActionInterceptor<TitleBarActionKey>) {
        if (!interceptors.contains(interceptor)) {
            Log.i(TAG, "addActionInterceptor ${interceptor.getName()}")
            interceptors.add(interceptor)
        }
    }

    override fun onCreate() {
        // super.onCreate runs first, the view is bound next, and the listener is attached last,
        // because initFloatTitleBar dereferences mFloatCancel.
        super.onCreate()
        PerfLog.start("float_titlebar_init", "")
        // Without a component view, the method returns before binding, before the listener is set,
        // and before PerfLog.end.
        val contentView: View = getComponentView() ?: return
        ButterKnife.bind(this, contentView)

        initFloatTitleBar()
        PerfLog.end("float_titlebar_init", "")
    }

    private fun initFloatTitleBar() {
        mFloatCancel.setOnClickListener {
            Log.i("BaseLeftBinder", "onClick")
            // The first interceptor that handles BACK stops the default back action
            interceptors.forEach {
                if (it.intercept(TitleBarActionKey.BACK)) {
                    Log.i("BaseLeftBinder", "back click is intercepted by ${it.getName()}")
                    return@setOnClickListener
                }
            }
            // Reached only when no interceptor returned true, which includes the case where the
            // set is empty.
            performBack()
        }
    }
}
