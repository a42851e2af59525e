package com.ss.android.lark.inline.ai.ui.richtext

import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView

/** What the preview page renders: the AI's answer (markdown text). */
data class AIPreviewData(val content: String)

/** What the preview page says once it has rendered: the content's height in CSS pixels. */
data class AIConversation(val contentHeight: Int? = null)

/** A link the user tapped in the preview. */
data class LinkData(val url: String? = null)

/** Told when the preview page has loaded. */
interface PageCallback {
    fun onPageFinished(view: WebView?, url: String?)
}

/** Told when the preview's render process is gone; detail is null before Android O. */
interface RenderErrorCallback {
    fun onRenderError(view: WebView?, detail: RenderProcessGoneDetail?)
}
