package com.ss.android.lark.todo.impl.utils

import android.graphics.drawable.Drawable
import com.ss.android.lark.utils.UIHelper

/**
 * Resolves the to-do module's colours, drawables and strings against the app's resources.
 */
object ColorResolver {
    fun resolveColor(resId: Int): Int = UIHelper.getColor(resId)

    fun getColor(resId: Int): Int = UIHelper.getColor(resId)

    fun getDrawable(resId: Int): Drawable? = UIHelper.getDrawable(resId)

    fun getString(resId: Int): String = UIHelper.getString(resId)
}
