package com.ss.android.lark.meego.wrapper.dep

import android.content.Context

/** What the Meego module needs from the app: opening web pages and files (served by the service loader). */
interface MeegoBizDep {
    fun openWebUrl(context: Context?, url: String)

    fun openFile(fileName: String, filePath: String)
}
