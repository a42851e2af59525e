/*
 * Extension that gives a message action's display label, and lets an extra with the same action id
 * override it.
 */
package com.ss.android.lark.chat.message.menu

import android.content.Context
import com.norriren.framework.utils.UIUtils
import com.ss.android.lark.biz.im.extension.message_action.MessageAction
import com.ss.android.lark.biz.im.extension.message_action.MessageActionExtra

fun MessageAction.getActionLabel(context: Context, extra: MessageActionExtra?): String =
        if (extra != null && extra.actionId == this.actionId) {
            // A label of 0 means the extra names no string resource, so the action's own label is
            // used.
            if (extra.label != 0) {
                UIUtils.getString(context, extra.label)
            } else {
                getLabel(context)
            }
        } else {
            getLabel(context)
        }
