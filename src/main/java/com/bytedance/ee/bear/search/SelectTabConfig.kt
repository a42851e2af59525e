/*
 * Chooses which tabs the picker shows: by default the document and wiki tabs are on and the folder
 * tab is off. It is Serializable so it can be carried inside a serialized SelectPickerConfig.
 */
package com.bytedance.ee.bear.search

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.base.ChangeQuickRedirect
import java.io.Serializable

data class SelectTabConfig( // 配置tab 是否显示
        val useFolder: Boolean = false, // 文件夹类型
        val useDoc: Boolean = true,   // 文档类型
        val useWiki: Boolean = true):Serializable { // 知识库类型
        companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null

                init {
                        Covode.recordClassIndex(26188)
                }
        }
}
