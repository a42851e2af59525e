package com.ss.android.lark.mail.impl.message.view.followee

/**
 * A sender the message page can follow: the address, the name, and whether it is followed.
 */
data class FolloweeInfo(val address: String, val name: String?, val isFollowed: Boolean)
