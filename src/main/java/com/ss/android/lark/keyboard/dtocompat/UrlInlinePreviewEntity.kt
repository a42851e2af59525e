package com.ss.android.lark.keyboard.dtocompat

/** A link's preview as a text field shows it: the page title and its icon (a URL or key). */
class UrlInlinePreviewEntity(val title: String?, val icon: String?)
