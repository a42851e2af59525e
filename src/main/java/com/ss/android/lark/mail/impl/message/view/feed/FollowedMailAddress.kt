package com.ss.android.lark.mail.impl.message.view.feed

/**
 * An external mail address and whether the user follows it.
 */
data class FollowedMailAddress(val address: String?, val isFollowed: Boolean)
