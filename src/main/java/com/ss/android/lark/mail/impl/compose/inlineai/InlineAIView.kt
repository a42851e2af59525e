package com.ss.android.lark.mail.impl.compose.inlineai

import android.view.ViewGroup
import android.widget.ScrollView
import com.ss.android.lark.mail.impl.compose.inlineai.entity.InlineAIContext
import com.ss.android.lark.mail.impl.compose.inlineai.entity.InlineAIOperateType

/**
 * 对接 ComposeWebView 的 View 需要实现的方法
 */
interface InlineAIView {

    /**
     * 显示提示
     * @param text 文案
     */
    fun showPrompt(text: String, origin: String, isRadio: Boolean)

    /**
     * 处理中状态
     */
    fun setLoading(loading: Boolean)

    /**
     * The task is running: whether it is the conversation's first task, whether the answer completes the
     * editor's text, and the task's text
     */
    fun setLoading(loading: Boolean, isCompletionMode: Boolean, message: String) = setLoading(loading)

    /**
     * A conversation starts on the editor's context, in completion mode or not
     */
    fun onStartConversation(context: InlineAIContext, isCompletionMode: Boolean)

    /**
     * 显示消息
     */
    fun showMessage(message: String)

    /**
     * 展示结果
     */
    fun showResult(context: InlineAIContext, isFollow: Boolean)

    /**
     * 展示可能相关的内容
     */
    fun showSuggestion(context: InlineAIContext)

    /**
     * 更新结果集
     * @param isLoading 是否正在加载
     * @param isFinished 是否处理完毕
     */
    fun updateSuggestion(
        isLoading: Boolean, isFinished: Boolean, context: InlineAIContext
    )

    /**
     * InsertBelowCallback passes the editor delta set as optTask, the source's origin text, and
     * InsertBelowDone as the callback.
     */
    fun runOperate(
        operateType: InlineAIOperateType,
        optTask: String,
        originText: String,
        callback: Runnable
    )

    /**
     * HeightUpdater calls this with the same value it sets on the panel.
     */
    fun setHeight(height: Int)

    fun updateState(isRuntime: Boolean, isContext: Boolean, presetState: Int)

    fun getScrollView(): ScrollView
    /**
     * Click reports only check whether this is empty, never its content.
     */
    fun getInputText(): String
    fun getContainer(): ViewGroup
    fun dismiss()

    interface LocationCallback {
        /**
         * @param latitude 纬度
         * @param longitude 经度
         */
        fun onLocation(latitude: Double, longitude: Double)
    }

    /**
     * 获取当前选区文本
     */
    interface SelectionCallback {
        /**
         * @param selection 选中文本
         * @param isCollapsed [selection] 是否是光标
         */
        fun onGetCurrentSelection(selection: String, isCollapsed: Boolean)
    }


    /**
     * Declared as a fun interface, so a lambda can be passed. InsertBelowCallback forwards the
     * string to runOperate as optTask.
     */
    fun interface DeltaSetCallback {
        fun onDelta(deltaSet: String)
    }

    /**
     * 获取 selection 的上下文内容
     */
    interface SelectionContextCallback {
        /**
         * @param selectionText 选中文本
         */
        fun onFetchSelectionContext(selectionRange: String, selectionTop: Int, selectionText: String)
    }
}
