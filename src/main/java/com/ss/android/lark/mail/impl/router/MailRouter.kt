/*
 * Starts message pages and the compose page. openMessageList launches MessageListActivity
 * directly. The reply, reply-all and forward methods turn a message into an openCompose call on
 * MailFeedNavigator with a fixed action string, and openAddressProfile hands an address to the
 * contact dependency.
 */
package com.ss.android.lark.mail.impl.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.ss.android.lark.mail.impl.MailManager
import com.ss.android.lark.mail.impl.entity.MailAddress
import com.ss.android.lark.mail.impl.entity.MailMessage
import com.ss.android.lark.mail.impl.entity.MailThread2
import com.ss.android.lark.mail.impl.message.framework.MessageListActivity
import com.ss.android.lark.mail.impl.message.pageroute.intantinfo.MessageListIntenInfo
import com.ss.android.lark.mail.impl.navigation.MailFeedNavigator

/**
 * Opens the mail pages that show messages, and the compose page for replies and forwards.
 */
object MailRouter {
    /** Opens the message page of the intent; the type says where the user came from. */
    @JvmStatic
    fun openMessageList(context: Context, intentInfo: MessageListIntenInfo, type: Int) {
        // type goes in as EXTRA_FROM beside the intent info.
        val intent = MessageListActivity.intent(context, intentInfo).putExtra(MessageListActivity.EXTRA_FROM, type)
        // A non-Activity context has no task to join, so the page needs a new task or
        // startActivity throws.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * The thread is optional: without one the compose page gets a null thread id.
     */
    @JvmStatic
    fun replyMessage(activity: Activity?, message: MailMessage, thread: MailThread2?, labelName: String?,
                     draftId: String?, fromType: String?, extra: String?, draftCreated: Boolean) =
        MailFeedNavigator.openCompose(activity, "reply", message.id, thread?.threadId, labelName, fromType, draftCreated)

    @JvmStatic
    fun replyAllMessage(activity: Activity?, message: MailMessage, thread: MailThread2?, labelName: String?,
                        draftId: String?, fromType: String?, extra: String?, draftCreated: Boolean) =
        MailFeedNavigator.openCompose(activity, "reply_all", message.id, thread?.threadId, labelName, fromType, draftCreated)

    /**
     * draftCreated is fixed to false for forwards.
     */
    @JvmStatic
    fun forwardMessage(activity: Activity?, message: MailMessage, thread: MailThread2?, labelName: String?, fromType: String?) =
        MailFeedNavigator.openCompose(activity, "forward", message.id, thread?.threadId, labelName, fromType, false)

    /** Opens the mail profile of the address. */
    @JvmStatic
    fun openAddressProfile(address: MailAddress?) {
        // A null address opens nothing.
        address ?: return
        // The profile opens from the manager's context, not from the caller's page.
        MailManager.getInstance().getContactDependency()
            .openContactProfile(MailManager.getInstance().getContext(), address.entityId, address.address, address.name)
    }
}
