package com.ss.android.lark.inline.ai.ui.richtext

import android.content.Context
import com.ss.android.lark.jxlh.R
import java.io.File

/** Puts the preview page's template (a raw resource) into the app's files, where the WebView loads it. */
object TemplateLoader {
    private const val DIR = "inline_ai"
    private const val NAME = "richtext_preview.html"

    /** The template file's path; written again when the app's template differs from it. */
    fun getTemplatePath(context: Context): String {
        val bytes = context.resources.openRawResource(R.raw.inline_ai_richtext_preview).use { it.readBytes() }
        val file = File(File(context.filesDir, DIR).apply { mkdirs() }, NAME)
        if (!file.exists() || !file.readBytes().contentEquals(bytes)) {
            file.writeBytes(bytes)
        }
        return file.absolutePath
    }
}
