package com.ss.android.lark.tab.space.tab.add.list.stage

/**
 * 阶段的处理
 */
interface StageHandler {
    /**
     * 文字变化了
     */
    fun onTextChanged(text: String)

    /**
     * 文字处理结束，committed表示是否已被处理
     */
    fun onTextCommitted(committed: Boolean, text: String)

    /**
     * 处理文字，返回是否已被处理
     */
    fun handleText(text: String): Boolean
}
