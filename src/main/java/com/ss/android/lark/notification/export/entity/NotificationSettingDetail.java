package com.ss.android.lark.notification.export.entity;

/** The settings of one kind of notification: whether it is shown, with sound, with vibration. */
public class NotificationSettingDetail {
    public boolean notificationOn = true;
    public boolean soundOn = true;
    public boolean vibrateOn = true;

    public NotificationSettingDetail() {
    }

    public NotificationSettingDetail(boolean notificationOn, boolean soundOn, boolean vibrateOn) {
        this.notificationOn = notificationOn;
        this.soundOn = soundOn;
        this.vibrateOn = vibrateOn;
    }
}
