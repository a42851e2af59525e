package com.bytedance.ee.bear.doccomponent.api

/** A document to open in a documents page: its url and where the open came from. */
data class OpenDocData(val url: String?, val from: String? = null)
