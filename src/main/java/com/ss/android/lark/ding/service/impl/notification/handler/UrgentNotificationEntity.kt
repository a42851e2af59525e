/*
 * Builds the system notification for an urgent notice from the notice, message and chat bundled in
 * an UrgentNotice. initialize copies these into fields, and the getters read them afterwards, so
 * initialize must run before any getter. Title, content and importance depend on the notice state
 * and a config flag. Sound and channel come from the "normal_v2" feature and from channel support.
 */
package com.ss.android.lark.ding.service.impl.notification.handler

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.framework.utils.NotificationChannelUtils
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.ding.manager.DingManager
import com.ss.android.lark.ding.service.impl.notification.EasterEggPlayer
import com.ss.android.lark.ding.service.impl.notification.entity.EasterEggStatistics
import com.ss.android.lark.ding.service.impl.notification.entity.UrgentNotice
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.notification.export.entity.BaseNotificationBuilder
import com.ss.android.lark.notification.export.entity.Notice
import com.ss.android.lark.utils.LarkContext
import com.ss.android.lark.utils.UIHelper

class UrgentNotificationEntity(data: UrgentNotice) : BaseNotificationBuilder<UrgentNotice, EasterEggStatistics>(data) {
    private var notice: Notice? = null
    private var message: Message? = null
    private var chat: Chat? = null
    private var appName: String = ""
    /**
     * Read once when the object is built; when false, the title falls back to the app name and the
     * content falls back to the fallback text.
     */
    private val enabled = DingManager.instance().config().getBoolean(true)

    override fun buildEntity(): EasterEggStatistics? {
        // Yields null when message or chat is missing; otherwise the inner return exits
        // buildEntity with the filled entity.
        return message?.let {

            chat?.let {
                return fillEntity(EasterEggStatistics())
            }
        }
    }

    override fun getNotificationId(): Int {
        // The numeric message id is reduced modulo 10004 and then multiplied by 10004. For
        // example, "12345" gives 2341 * 10004 = 23419364. A null notice or message id gives 0.
        return ((notice?.messageId?.toLong() ?: 0L) % 10004).toInt() * 10004
    }

    override fun getMessageId(): String {
        return notice?.messageId ?: ""
    }

    override fun createIntent(): Intent {
        // Without a chat, the thread flag passed to the intent defaults to false.
        return EasterEggPlayer.createIntent(LarkContext.getApplication(),
                message, true, chat?.isThread ?: false)
    }

    override fun createPendingIntent(intent: Intent): PendingIntent? {
        return EasterEggPlayer.createPendingIntent(LarkContext.getApplication(), intent)
    }

    override fun initialize() {
        // The notice and the UrgentNotice are the same object here, so notice holds the
        // UrgentNotice's own state, title and content.
        notice = data
        message = data.message
        chat = data.chat
        appName = UIHelper.mustacheFormat(R.string.Lark_Legacy_AppNameRelease)
    }

    override fun getTitle(): String {
        // States 2 and 3 always show the app name, even when the flag is on and a title exists.
        return if (enabled && notice != null && !(notice?.state == 3 || notice?.state == 2)) {
            notice!!.title
        } else {
            appName
        }
    }

    override fun getContent(): String {
        // An empty or null content uses the fallback string, so the body is never blank.
        if (enabled && notice != null && notice?.content?.length ?: 0 > 0) {
            return notice!!.content!!
        }
        return UIHelper.getString(R.string.Lark_Buzz_UnableToBuzz_Fallback_Text)
    }

    override fun getDescription(): String {
        // The description is the same text as the content.
        return getContent()
    }

    override fun getImportance(): Int {
        val state = notice?.state
        // States 2 and 3 raise the priority to high; any other state, or a null notice, stays at
        // default.
        return if (state != null && state == 2 || state != null && state == 3) NotificationCompat.PRIORITY_HIGH else NotificationCompat.PRIORITY_DEFAULT
    }

    override fun getIconRes(): Int {
        return R.drawable.ic_notify
    }

    override fun getLargeIconRes(): Int {
        return R.mipmap.app_launcher
    }

    override fun getSoundUri(): Uri? {
        // The custom buzz sound is used only when the "normal_v2" feature is present; otherwise no
        // sound URI is given.
        return if (DingManager.instance().config().hasFeature("normal_v2")) {
            Uri.parse("android.resource://" + LarkContext.getApplication().packageName + "/" + R.raw.buzz)
        } else null
    }

    override fun isSoundEnabled(): Boolean {
        return DingManager.instance().config().isFeatureOn("normal_v2")
    }

    override fun getChannelId(): String? {
        // A null channel is returned where notification channels are not supported.
        return if (NotificationChannelUtils.isChannelSupported()) "normal_v2" else null
    }


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
