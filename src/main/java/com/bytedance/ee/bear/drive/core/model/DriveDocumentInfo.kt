package com.bytedance.ee.bear.drive.core.model

import com.bytedance.ee.bear.contract.doc.DocsOpenSource

/** Where a previewed file lives (a wiki, by its wiki token) and whether it follows a video conference (opened from one). */
class DriveDocumentInfo(val wikiToken: String?, val from: String?) {
    fun isTypeWiki(): Boolean = !wikiToken.isNullOrEmpty()

    fun isVCFollowMode(): Boolean = from == DocsOpenSource.vc.name
}
