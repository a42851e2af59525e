/*
 * Cancels the system notification of a ring notice. It builds and prepares a fresh data packer for
 * the notice, as displaying does, and passes that packer's tag and id to the NotificationManager.
 */
package com.ss.android.vc.lark.notification.ringing.offline;

import android.app.NotificationManager;
import android.content.Context;

import com.ss.android.lark.notification.export.AbstractNotification;
import com.ss.android.lark.notification.export.entity.Notice;
import com.ss.android.vc.dependency.AppContextProvider;

import kotlin.Lazy;

/** Takes down a ring notice's notification, by the tag and id the data packer posted it under. */
public class VCOfflineRingNotificationPacker implements AbstractNotification.NotificationClickHandler {
    private final Lazy<?> dependency;

    public VCOfflineRingNotificationPacker(Lazy<?> dependency) {
        this.dependency = dependency;
    }

    @Override
    public void cancelNotification(Notice notice) {
        VCOfflineRingNotificationDataPacker packer = new VCOfflineRingNotificationDataPacker(notice);
        packer.prepare();
        // Uses the app context, so cancelling needs no activity; the cancel matches on both tag
        // and id.
        NotificationManager manager = (NotificationManager) AppContextProvider.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(packer.getNotificationTag(), packer.getNotificationId());
    }
}
