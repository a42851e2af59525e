package com.ss.android.lark.search.redesign.filter

/** A chat, chatter or document that a filter picked, as its capsule shows it. */
data class SearchFilfterRelateEntity(
    val entityID: String?,
    val imageKey: String?,
    val docEntityTitle: String?
)
