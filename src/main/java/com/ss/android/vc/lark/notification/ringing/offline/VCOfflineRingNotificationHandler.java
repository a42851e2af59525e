/*
 * Wraps any offline push as a VCOfflineNotice and records it in VCOfflineNoticeCache before
 * handing it on; any other notice gives null.
 */
package com.ss.android.vc.lark.notification.ringing.offline;

import com.ss.android.lark.notification.export.AbstractNotification;
import com.ss.android.lark.notification.export.entity.Notice;
import com.ss.android.lark.notification.export.offline.OfflineNotice;

import kotlin.Lazy;

/** Turns an offline push into a ring notice and keeps it in the cache for the call's recovery. */
public class VCOfflineRingNotificationHandler implements AbstractNotification.NotificationContentBuilder<Notice> {
    private final Lazy<?> dependency;

    public VCOfflineRingNotificationHandler(Lazy<?> dependency) {
        this.dependency = dependency;
    }

    @Override
    public Notice process(Notice notice) {
        if (!(notice instanceof OfflineNotice)) {
            return null;
        }
        OfflineNotice offline = (OfflineNotice) notice;
        // A notice that is already of this type is reused as is. Otherwise a new one is parsed
        // from the same JSON and source, which reads the call fields.
        VCOfflineNotice vcNotice = notice instanceof VCOfflineNotice ? (VCOfflineNotice) notice : new VCOfflineNotice(offline.json, offline.from);
        VCOfflineNoticeCache.push(vcNotice);
        return vcNotice;
    }
}
