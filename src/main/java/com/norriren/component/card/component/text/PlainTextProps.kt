package com.norriren.component.card.component.text

import com.bytedance.covode.number.Covode

/**
 * 纯文本属性类
 * 表示卡片中基础文本元素的样式属性，包括文本大小、颜色、背景色和装饰效果
 * 
 * @property textSize 文本大小
 * @property textColor 文本颜色值
 * @property textBgColor 文本背景颜色值
 * @property textDecoration 文本装饰效果列表
 */
open class PlainTextProps(
    val textSize: Int? = 14,
    val textColor:String? = null,
    val textBgColor:String? = null,
    val textDecoration: List<String>? = null,
    val content: String = "",
    val maxLines: Int = Int.MAX_VALUE
) {
    /**
     * This is not a data class, so instances compare by identity unless a subclass overrides
     * equals.
     */
    companion object {
        init {
            Covode.recordClassIndex(54807)
        }
    }
}
