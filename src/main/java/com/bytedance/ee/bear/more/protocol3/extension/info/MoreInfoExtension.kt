package com.bytedance.ee.bear.more.protocol3.extension.info

import com.bytedance.ee.bear.domain.BearUrl
import com.bytedance.ee.bear.more.protocol3.extension.MoreExtension

/** What a list's more panel tells of its document: title, kind, token and where it was opened. */
class MoreInfo(val title: String?, val objType: Int, val token: String?, val source: String?, val module: String?)

/** The panel's header for a document at url: its title. */
open class MoreInfoExtension(val url: BearUrl, val info: MoreInfo) : MoreExtension() {
    override fun headerText(): CharSequence? = info.title
}

/** The header for a document of a space list, with its token. */
class DocInfoExtension(url: BearUrl, val token: String?, info: MoreInfo) : MoreInfoExtension(url, info)

/** The header for a shortcut's original document, with its token. */
class OriginalDocInfoExtension(url: BearUrl, val token: String?, info: MoreInfo) : MoreInfoExtension(url, info)
