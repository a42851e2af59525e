/*
 * Holds a tag's content, background color token and style as a data class over TextStyle, and
 * tells whether the tag is styled for a table. Every method first calls PatchProxy.proxy with the
 * companion's changeQuickRedirect and returns the cast result when isSupported is true; otherwise
 * the usual field-based logic runs.
 */
package com.norriren.component.card.component.text

import android.text.TextUtils
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

/**
 * 标签属性数据类
 * 表示卡片中标签类型元素的样式和内容
 * 
 * @property content 标签显示内容
 * @property tagBGColorToken 标签背景颜色令牌
 * @property tagStyle 标签样式 (如 table)
 */
data class TagProps constructor(
    val content: String? = null,
    val tagBGColorToken:String? = null,
    val tagStyle: String? = null
):TextStyle() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(54808)
        }
    }

    /** 判断标签是否应用在表格中 */
    fun isInTable(): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 94474)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // TextUtils.equals accepts null and compares exactly, so a null tagStyle or a differently
        // cased value such as "Table" gives false.
        return TextUtils.equals("table", tagStyle)
    }

    override fun equals(other: Any?): Boolean {
        // Companion.changeQuickRedirect is the same static field that isInTable reads unqualified.
        val proxy = PatchProxy.proxy(arrayOf<Any?>(other), this, Companion.changeQuickRedirect, false, 94472)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        if (this === other) return true
        if (other !is TagProps) return false

        if (content != other.content) return false
        if (tagBGColorToken != other.tagBGColorToken) return false
        if (tagStyle != other.tagStyle) return false

        return true
    }

    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, Companion.changeQuickRedirect, false, 94471)
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        // All three fields are nullable and a null one adds 0, so a tag with every field null
        // hashes to 0.
        var result = content?.hashCode() ?: 0
        result = 31 * result + (tagBGColorToken?.hashCode() ?: 0)
        result = 31 * result + (tagStyle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, Companion.changeQuickRedirect, false, 94475)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        return "TagProps(content=$content, tagBGColorToken=$tagBGColorToken, tagStyle=$tagStyle)"
    }
}
