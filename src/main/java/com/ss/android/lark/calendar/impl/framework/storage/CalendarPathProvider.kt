package com.ss.android.lark.calendar.impl.framework.storage

import android.content.Context
import com.obralix.lark.platform.component.storage.file.dirs.UniPathProvider

/**
 * Where the calendar keeps its files: the signed-in user's space, under the app's files folder.
 */
object CalendarPathProvider {
    private val provider = object : UniPathProvider {
        override fun getSpaceType(): UniPathProvider.SpaceType = UniPathProvider.SpaceType.USER

        override fun getDirPath(context: Context): String = context.filesDir.absolutePath
    }

    fun provide(): UniPathProvider = provider

    fun get(): UniPathProvider = provider
}
