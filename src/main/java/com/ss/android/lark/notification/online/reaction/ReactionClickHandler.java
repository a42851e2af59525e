/*
 * Cancels the reaction notification tied to a notice by recomputing its notification id from the
 * message id, the same way ReactionContentBuilder.getNotificationId derives it.
 */
package com.ss.android.lark.notification.online.reaction;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.notification.export.AbstractNotification;
import com.ss.android.lark.notification.export.entity.Notice;
import com.ss.android.lark.utils.LarkContext;
import com.ss.android.lark.utils.notification.NotificationManagerWrapper;

public class ReactionClickHandler implements AbstractNotification.NotificationClickHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Covode.recordClassIndex(117715);
    }

    @Override
    public void cancelNotification(Notice notice) {
        if (PatchProxy.proxy(new Object[]{notice}, this, changeQuickRedirect, false, 267790).isSupported) {
            return;
        }
        // This must match ReactionContentBuilder's formula, or a different id is cancelled. For
        // example, messageId "123456" gives 123456 % 10001 = 3444, and 3444 times 10001 =
        // 34443444. A non-numeric id makes parseLong throw.
        int notificationId = (int) (Long.parseLong(notice.messageId) % 10001L) * 10001;
        NotificationManagerWrapper.getInstance(LarkContext.getApplication()).cancel(notificationId);
    }
}
