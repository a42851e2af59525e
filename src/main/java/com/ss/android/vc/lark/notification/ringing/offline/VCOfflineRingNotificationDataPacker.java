/*
 * Turns an offline call notice into notification content. prepare() caches the data passed to the
 * constructor, and the getters then derive the id, tag, texts, icons, sound, vibration, channel
 * and tap intent from it. buildShowUnitData packs those values into a new entity. The id, tag and
 * tap intent need the data to be a VCOfflineNotice.
 */
package com.ss.android.vc.lark.notification.ringing.offline;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;

import com.norriren.framework.utils.SystemUtils;
import com.ss.android.lark.jxlh.R;
import com.ss.android.lark.notification.export.entity.BaseNotificationBuilder;
import com.ss.android.lark.notification.export.entity.BaseNotificationEntity;
import com.ss.android.lark.notification.export.entity.Notice;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.vc.common.log.VCLogHelper;
import com.ss.android.vc.common.utils.ViewUtils;
import com.ss.android.vc.dependency.AppContextProvider;
import com.ss.android.vc.dependency.DependencyHolder;
import com.ss.android.vc.meeting.module.huaweivoip.HuaweiVoipLaunchActivity;

public class VCOfflineRingNotificationDataPacker extends BaseNotificationBuilder<Notice, BaseNotificationEntity> {

    /**
     * Null until prepare() runs; the getters read it, so prepare() must be called first.
     */
    private Notice notice;

    public VCOfflineRingNotificationDataPacker(Notice data) {
        super(data);
    }


    @Override
    public PendingIntent createPendingIntent(Intent intent) {

        // Uptime in milliseconds cast to int gives a request code that differs between calls, so
        // FLAG_UPDATE_CURRENT does not overwrite an earlier pending intent for an equal Intent.
        // FLAG_IMMUTABLE is added only above API level 23.
        int requestCode = (int) SystemClock.uptimeMillis();
        return PendingIntent.getActivity(AppContextProvider.getContext(), requestCode, intent, Build.VERSION.SDK_INT > Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
    }


    @Override
    public void prepare() {
        notice = getData();
    }

    public BaseNotificationEntity buildShowUnitData() {
        VCLogHelper.logInfoFiltered(VCOfflineRingNotificationDataPacker.class.getSimpleName(), "[buildShowUnitData]", "start");
        BaseNotificationEntity entity = packData(new BaseNotificationEntity());
        VCLogHelper.logInfoFiltered(VCOfflineRingNotificationDataPacker.class.getSimpleName(), "[buildShowUnitData4]", "end");
        return entity;
    }

    @Override
    public int getNotificationId() {
        try {
            // Any failure, such as the notice still being null, not being a VCOfflineNotice, or
            // having a null id, yields 0. For example, id "abc" gives "abc".hashCode() = 96354.
            return ((VCOfflineNotice) notice).getId().hashCode();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public String getNotificationTag() {
        try {
            // Falls back to "0" on the same failures, matching the fallback id.
            return ((VCOfflineNotice) notice).getId();
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    public Intent getContentIntent() {
        VCOfflineNotice notice = (VCOfflineNotice) this.notice;
        // Unlike the id and tag getters, this cast is not inside a try, so the data must be a
        // VCOfflineNotice here. The notification id is passed on as a string.
        return HuaweiVoipLaunchActivity.createLaunchIntent(String.valueOf(getNotificationId()), notice.getCallAction(), true, notice.getInteractiveid());
    }

    @Override
    public String getContentTitle() {
        return UIHelper.mustacheFormat(R.string.Lark_Legacy_AppNameRelease);
    }

    @Override
    public String getText() {
        return getContentText();
    }

    @Override
    public int getSmallIcon() {
        return R.drawable.ic_notify;
    }

    @Override
    public Uri getSound() {
        // The sound URI is built only when the settings allow sound for this key; null means no
        // custom sound.
        if (DependencyHolder.getNotificationSettings().isSoundEnabled(10003)) {
            return Uri.parse("android.resource://" + AppContextProvider.getContext().getPackageName() + "/2131755035");
        }
        return null;
    }

    @Override
    public boolean shouldVibrate() {
        return DependencyHolder.getNotificationSettings().isVibrateEnabled(10003);
    }

    @Override
    public String getTicker() {
        return getContentText();
    }

    @Override
    public int getLargeIcon() {
        return R.mipmap.app_launcher;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public String getChannelId() {
        // Null on systems without notification channels.
        if (!SystemUtils.supportsNotificationChannel()) {
            return null;
        }
        return "at_v2";

    }

    // Falls back to a generic "new message" text when the notice has no content.
    private String getContentText() {
        if (notice.content == null) {
            return ViewUtils.getString(R.string.Lark_Legacy_NewMessage);
        }
        return notice.content;
    }

}
