package com.ss.android.lark.mine.dto

/** A row of the profile page; a link row carries its link. */
class ProfileItem(val title: String?, val link: String?, val linkInfo: LinkInfo?) {
    class LinkInfo(val title: String?, val url: String?)
}
