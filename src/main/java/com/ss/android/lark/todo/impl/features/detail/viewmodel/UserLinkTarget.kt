package com.ss.android.lark.todo.impl.features.detail.viewmodel

/** The user that a tapped link of the detail page names. */
data class UserLinkTarget(val userId: String, val userName: String)
