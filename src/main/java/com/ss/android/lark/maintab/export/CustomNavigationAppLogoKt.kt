@file:JvmName("CustomNavigationAppLogoKt")

package com.ss.android.lark.maintab.export

import android.content.Context
import android.widget.ImageView
import com.norriren.component.universe_design.icon.UDIconUtils

/**
 * Shows the picked logo in [imageView]; false when no icon was picked, so the caller binds the
 * app's own logo instead.
 */
fun CustomNavigationAppLogo.tryBindLogo(context: Context, imageView: ImageView): Boolean {
    if (iconRes == 0) {
        return false
    }
    val drawable = if (color != 0) {
        UDIconUtils.getIconDrawable(context, iconRes, color)
    } else {
        UDIconUtils.getIconDrawable(context, iconRes)
    }
    imageView.setImageDrawable(drawable)
    return true
}
