/*
 * Collects the selector's input values as nullable properties that stay null until set. sourceType
 * and ownerType are vals initialized to null, so they remain null on every instance.
 */
package com.bytedance.ee.bear.list.selector

import android.os.Bundle

import com.bytedance.covode.number.Covode

/**
 * 文件选择器的输入 Arguments
 */
@Suppress("UndocumentedPublicProperty")
class SelectorArguments {
    var requestCode: Int? = null
    // 显示的文件夹类型
    var folderType: Int? = null
    // 显示的文件名
    var title: String? = null
    // 需要显示文件夹的 token
    var objToken: String? = null
    var scope: Int? = null
    // 是否可选当前文件夹
    var enableSelectCurrent: Boolean? = null
    val sourceType: Int? = null
    val ownerType: Int? = null
    var extras: Bundle? = null

    companion object {
        init {
            Covode.recordClassIndex(22137)
        }
    }
}
