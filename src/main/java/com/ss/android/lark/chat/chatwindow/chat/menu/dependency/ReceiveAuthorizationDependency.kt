package com.ss.android.lark.chat.chatwindow.chat.menu.dependency

import com.ss.android.lark.chat.utils.MessagePermissionUtil

/** A page that may hold back received files until they are authorised. */
interface ReceiveAuthorizationDependency {
    /** Whether the page stops the action because of the file's authorisation state. */
    fun interceptByReceiveAuthorization(state: MessagePermissionUtil.ReceiveAuthorizationState): Boolean
}
