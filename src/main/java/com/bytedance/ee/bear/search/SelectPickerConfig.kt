/*
 * Bundles picker settings as a Serializable data class: switches for default click, cancel button
 * and filtering, plus nested wiki, title and tab configs.
 */
package com.bytedance.ee.bear.search

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.base.ChangeQuickRedirect
import java.io.Serializable

data class SelectPickerConfig(//选择器的一些配置
        val useDefaultClick: Boolean = true,
        val isEnableCancelBtn : Boolean = true,//是否有取消按钮
        val useFilter: Boolean = true,// 是否使用过滤
        var selectWikiConfig : SelectWikiConfig = SelectWikiConfig(),// wiki 项的配置
        var selectTitleConfig : SelectTitleConfig = SelectTitleConfig(),// 自定义标题的配置
        var selectTabConfig: SelectTabConfig = SelectTabConfig()
) : Serializable{
        companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null

                init {
                        Covode.recordClassIndex(26187)
                }
        }
}
