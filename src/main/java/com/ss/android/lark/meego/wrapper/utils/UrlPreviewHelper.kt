package com.ss.android.lark.meego.wrapper.utils

import android.net.Uri
import com.ss.android.lark.meego.wrapper.manis.main.EasterEggPlayer
import org.json.JSONObject

/** Makes the preview of a link that a Meego page shows: its URL and its host as title. */
object UrlPreviewHelper {
    @JvmStatic
    fun generatePreview(url: String, callback: EasterEggPlayer) {
        val preview = JSONObject().put("url", url).put("title", Uri.parse(url).host ?: url)
        callback.call(preview.toString())
    }
}
