package com.bytedance.ee.bear.share.export

/** What a share entry is opened for: the document, where it is opened from, and the user's role. */
class ShareParams(
    var token: String,
    var type: Int,
    var url: String? = null,
    var module: String = "",
    var subModule: String = "",
    var subType: String = "",
    var isAtVC: Boolean = false,
    var isOwner: Boolean = false
)
