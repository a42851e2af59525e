/*
 * Registers offline ring notifications under a fixed id and supplies the content builder,
 * displayer and click handler. A fresh instance of each is created on every call, and all of them
 * get the same lazily held dependency.
 */
package com.ss.android.vc.lark.notification.ringing.offline;

import com.ss.android.lark.notification.export.AbstractNotification;
import com.ss.android.lark.notification.export.entity.BaseNotificationEntity;
import com.ss.android.lark.notification.export.entity.Notice;
import com.ss.android.vc.common.log.VCLogHelper;

import kotlin.Lazy;

public class VCOfflineRingNotification extends AbstractNotification<Notice, BaseNotificationEntity> {

    /**
     * Handed unchanged to every helper this class creates and never read here.
     */
    private final Lazy<?> dependency;

    public VCOfflineRingNotification(Lazy<?> dependency) {
        VCLogHelper.logInfoFiltered(VCOfflineRingNotification.class.getSimpleName(), "constructor", "");
        this.dependency = dependency;
    }

    @Override
    public int getNotificationId() {
        // Constant, so every instance reports the same id.
        return 20002;
    }

    @Override
    public NotificationContentBuilder<Notice> createContentBuilder() {
        return new VCOfflineRingNotificationHandler(dependency);
    }

    @Override
    public AbstractNotificationDisplayer<BaseNotificationEntity> createDisplayer() {
        return new VCOfflineRingNotificationDisplayer(dependency);
    }

    @Override
    public NotificationClickHandler createClickHandler() {
        return new VCOfflineRingNotificationPacker(dependency);
    }

}
