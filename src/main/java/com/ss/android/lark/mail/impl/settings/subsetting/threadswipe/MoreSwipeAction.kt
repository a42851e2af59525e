package com.ss.android.lark.mail.impl.settings.subsetting.threadswipe

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import com.bytedance.lark.pb.email.client.v1.SlideAction.SlideActionType
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.mail.impl.utils.MailStringUtils
import com.ss.android.lark.utils.UIHelper

/**
 * The last action under a row the first time swipes are shown: offers every other action of the
 * thread in a list.
 */
class MoreSwipeAction : SwipeAction() {
    override fun getImageDrawable(): Drawable? = UIHelper.getDrawable(android.R.drawable.ic_menu_more)

    override fun getBackgroundColor(): Int = Color.parseColor("#F2F3F5")

    override fun getTitle(): String = MailStringUtils.getString(R.string.Mail_ThreadAction_More)

    /** The other actions that apply to the thread in the current label. */
    fun choices(): List<SwipeAction> {
        val thread = getThread() ?: return emptyList()
        return SlideActionType.values().mapNotNull { of(it) }
            .onEach { it.initAction(label, thread) }
            .filter { it.isAvailable() }
    }

    override fun perform(context: Context) {
        val choices = choices()
        AlertDialog.Builder(context)
            .setItems(choices.map { it.getTitle() }.toTypedArray()) { _, which -> choices[which].perform(context) }
            .show()
    }
}
