package com.ss.android.lark.widget.photopicker.animation

import android.content.Context

/** Reads a field of the app's BuildConfig; APPLICATION_ID is the package name. */
object BuildConfigReader {
    @JvmStatic
    fun read(context: Context, field: String): Any? {
        if (field == "APPLICATION_ID") return context.packageName
        return try {
            Class.forName(context.packageName + ".BuildConfig").getField(field).get(null)
        } catch (e: ReflectiveOperationException) {
            null
        }
    }
}
