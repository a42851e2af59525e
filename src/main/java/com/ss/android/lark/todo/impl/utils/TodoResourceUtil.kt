package com.ss.android.lark.todo.impl.utils

import com.ss.android.lark.utils.UIHelper

/**
 * The to-do module's colours and strings, from the app's resources.
 */
object TodoResourceUtil {
    fun getColor(resId: Int): Int = UIHelper.getColor(resId)

    fun getString(resId: Int): String = UIHelper.getString(resId)
}
