package com.ss.android.lark.team.page.member

/** What the member page is for: browsing, picking members to remove, or picking the new owner. */
enum class MemberPageMode {
    BrowseList,
    RemoveMember,
    TransferOwner
}
