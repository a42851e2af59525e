/*
 * Inflates a layout with the given context's LayoutInflater, adding it to root only when attach is
 * true.
 */
package com.ss.android.vc.common.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

object ViewInflater {
    @JvmStatic
    fun inflate(context: Context, resId: Int, root: ViewGroup?, attach: Boolean): View =
        LayoutInflater.from(context).inflate(resId, root, attach)
}
