/*
 * Reports a reaction notice to the route service as a notification event tagged "reaction",
 * passing the chat id, the message id, the current time in milliseconds and a chat type label.
 */
package com.ss.android.lark.notification.online.reaction;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.AppComponents;
import com.ss.android.lark.notification.export.AbstractNotification;
import com.ss.android.lark.notification.export.entity.Notice;
import com.ss.android.lark.notification.online.reaction.entity.ReactionNotice;

public class ReactionNotificationHandler implements AbstractNotification.HitPoint<ReactionNotice> {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Covode.recordClassIndex(117722);
    }

    @Override
    public void reportReaction(ReactionNotice notice) {
        if (PatchProxy.proxy(new Object[]{notice}, this, changeQuickRedirect, false, 267817).isSupported) {
            return;
        }
        String messageId = notice.messageId;
        String chatName = "";
        String chatType = "";
        // Without extra, the chat id and chat type are sent as empty strings.
        if (null != notice.extra) {
            // The chat id is sent in the chatName slot.
            chatName = notice.extra.chatId;
            if (notice.extra.chatType == Notice.Extra.ChatType.P2P) {
                chatType = "single";
            } else if (notice.extra.chatType == Notice.Extra.ChatType.GROUP) {
                chatType = "group";
            }
        }

        AppComponents.getInstance().routeService.reportNotification(chatName, messageId, System.currentTimeMillis(), chatType, "reaction");
    }
}
