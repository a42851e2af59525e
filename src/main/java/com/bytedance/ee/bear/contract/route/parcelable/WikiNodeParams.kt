package com.bytedance.ee.bear.contract.route.parcelable

/** A wiki tree node as the documents get it: space, wiki token, document, title and address. */
class WikiNodeParams(
    val spaceId: String?,
    val wikiToken: String?,
    val objToken: String?,
    val objType: Int,
    val title: String?,
    val url: String?
)
