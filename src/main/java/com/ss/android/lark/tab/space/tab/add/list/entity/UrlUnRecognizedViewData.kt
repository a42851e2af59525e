package com.ss.android.lark.tab.space.tab.add.list.entity

/** A link that the server has no preview of: only its url. */
class UrlUnRecognizedViewData(val url: String) : AddTabBaseViewData<UrlUnRecognizedViewData>() {
    override fun getId(): String = url

    companion object {
        @JvmStatic
        fun create(url: String) = UrlUnRecognizedViewData(url)
    }
}
