/*
 * A mutable holder of three independent flags. Each starts true, so an item that was never set
 * reads as fully on. Each setter changes one flag, and turning notifications off leaves the sound
 * and vibration flags as they were.
 */
package com.ss.android.lark.notification.dto;

/** A stored notification setting: whether notices are shown, with sound, with vibration. */
public class NotificationSettingItem {
    private boolean notificationOn = true;
    private boolean soundOn = true;
    private boolean vibrateOn = true;

    public boolean isNotificationOn() {
        return notificationOn;
    }

    public void setNotificationOn(boolean notificationOn) {
        this.notificationOn = notificationOn;
    }

    public boolean isSoundOn() {
        return soundOn;
    }

    public void setSoundOn(boolean soundOn) {
        this.soundOn = soundOn;
    }

    public boolean isVibrateOn() {
        return vibrateOn;
    }

    public void setVibrateOn(boolean vibrateOn) {
        this.vibrateOn = vibrateOn;
    }
}
