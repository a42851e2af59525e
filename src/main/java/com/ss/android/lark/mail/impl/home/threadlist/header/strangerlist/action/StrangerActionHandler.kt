package com.ss.android.lark.mail.impl.home.threadlist.header.strangerlist.action

/**
 * Allows or rejects the senders of a stranger's thread; a reply allows them without a toast.
 */
object StrangerActionHandler {
    @JvmStatic
    @JvmOverloads
    fun handle(threadId: String, fromList: List<String>, isAllow: Boolean, isReply: Boolean = false) {
        StrangerActionRequestHelper.manageSingleStranger(threadId, fromList, isAllow, showToast = !isReply)
    }
}
