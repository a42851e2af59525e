package com.bytedance.ee.bear.contract.route.parcelable

import android.os.Bundle

/** A wiki page to open: its wiki token, the document it holds, whether it opens inside its space, and extras. */
class WikiEntry(
    var wikiToken: String? = null,
    var objToken: String? = null,
    var objType: Int = 0,
    var inSpace: Boolean = false,
    var logId: String? = null,
    var extras: Bundle? = null
)
