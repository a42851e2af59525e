package com.ss.android.lark.contact.dto

/** One page of the parents who have not joined yet, and whether more pages follow. */
class InactiveParentPageResult(val parents: List<InactiveParent>?, val hasMore: Boolean?)

/** A parent who has not joined: the id to invite them by, and the login and chat to remove them from. */
class InactiveParent(val id: String, val name: String, val loginName: String?, val chatId: String?)
