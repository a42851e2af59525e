/*
 * Holds folder-search settings as a Serializable data class: default click handling, a title that
 * defaults to empty, multi-select, and switching from multiple to single selection.
 */
package com.bytedance.ee.bear.search

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.base.ChangeQuickRedirect
import java.io.Serializable

data class SelectFolderConfig(//文件夹搜索的一些配置
        val useDefaultClick: Boolean = true,
        val titleName:String = "",//标题
        val isMultipleSelect:Boolean = true,// 是否多选
        val isEnableMulti2Single: Boolean = false// 由多变单
) : Serializable{
        companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null

                init {
                        Covode.recordClassIndex(26186)
                }
        }
}
