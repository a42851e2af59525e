package com.norriren.component.universe_design.util

import android.content.Context
import android.graphics.Typeface

/**
 * The design system's typefaces: the default family in the asked style (Typeface.NORMAL, BOLD...).
 */
class DesignTypefaceUtils {
    companion object {
        @JvmStatic
        fun getTypeface(context: Context?, style: Int): Typeface = TypefaceResolver.getTypeface(context, style)

        /** The regular typeface. */
        @JvmStatic
        fun resolve(context: Context?): Typeface = TypefaceResolver.getTypeface(context, Typeface.NORMAL)
    }

    object TypefaceResolver {
        @JvmStatic
        fun getTypeface(context: Context?, style: Int): Typeface = Typeface.create(Typeface.DEFAULT, style)
    }
}
