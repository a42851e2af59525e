/*
 * Hands the calendar module its application context and resources without needing a caller's
 * context. Strings, colors and drawables come through UIHelper, dimensions come from the
 * application's resources, and one getString overload reads from the context it is given.
 */
package com.ss.android.lark.calendar.impl.utils

import android.content.Context
import android.graphics.drawable.Drawable
import com.ss.android.lark.utils.LarkContext
import com.ss.android.lark.utils.UIHelper

/**
 * The calendar module's resources, from the app's context.
 */
object ResourceUtils {
    fun getAppContext(): Context = LarkContext.getApplication()

    fun getContext(): Context = LarkContext.getApplication()

    fun getString(resId: Int): String = UIHelper.getString(resId)

    fun getString(context: Context, resId: Int): String = context.getString(resId)

    fun getColor(resId: Int): Int = UIHelper.getColor(resId)

    fun getDrawable(resId: Int): Drawable? = UIHelper.getDrawable(resId)

    /**
     * getDimensionPixelOffset truncates (10.7px gives 10), while getDimensionPixelSize below
     * rounds (10.7px gives 11) and turns any nonzero size into at least 1px.
     */
    fun getDimen(resId: Int): Int = getContext().resources.getDimensionPixelOffset(resId)

    fun getDimensionPixelSize(resId: Int): Int = getContext().resources.getDimensionPixelSize(resId)
}
