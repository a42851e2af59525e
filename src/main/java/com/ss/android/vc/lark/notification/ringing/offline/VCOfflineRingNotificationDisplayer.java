/*
 * Decides which ring notices get a notification and builds each one's entity. A notice qualifies
 * only if it is a VCOfflineNotice, flagged to notify and not blocked. Its entity comes from a
 * fresh data packer that is prepared before its data is built.
 */
package com.ss.android.vc.lark.notification.ringing.offline;

import com.ss.android.lark.notification.export.AbstractNotification;
import com.ss.android.lark.notification.export.entity.BaseNotificationEntity;
import com.ss.android.lark.notification.export.entity.Notice;

import kotlin.Lazy;

/** Shows each ring notice as a new notification built by the data packer. */
public class VCOfflineRingNotificationDisplayer implements AbstractNotification.AbstractNotificationDisplayer<BaseNotificationEntity> {
    private final Lazy<?> dependency;

    public VCOfflineRingNotificationDisplayer(Lazy<?> dependency) {
        this.dependency = dependency;
    }

    @Override
    public boolean shouldDisplay(Notice notice) {
        return notice instanceof VCOfflineNotice && notice.shouldNotify && !((VCOfflineNotice) notice).needBlock();
    }

    @Override
    public BaseNotificationEntity createEntity(Notice notice) {
        // A new packer for each notice, so no state carries over between notices; prepare runs
        // before the entity is built, as it does when cancelling.
        VCOfflineRingNotificationDataPacker packer = new VCOfflineRingNotificationDataPacker(notice);
        packer.prepare();
        return packer.buildShowUnitData();
    }

    @Override
    public int getDisplayMode(BaseNotificationEntity entity) {
        return 1;
    }
}
