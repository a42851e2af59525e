package com.ss.android.lark.passport.signinsdk_api.entity;

/**
 * Whether the phone still notifies of mentions and special focus while the desktop is active, and
 * whether phone notifications are off.
 */
public class NotifySettings {
    private boolean stillNotifyAt;
    private boolean disableMobileNotify;
    private boolean stillNotifySpecialFocus;

    public boolean isStillNotifyAt() {
        return stillNotifyAt;
    }

    public void setStillNotifyAt(boolean stillNotifyAt) {
        this.stillNotifyAt = stillNotifyAt;
    }

    public boolean isDisableMobileNotify() {
        return disableMobileNotify;
    }

    public void setDisableMobileNotify(boolean disableMobileNotify) {
        this.disableMobileNotify = disableMobileNotify;
    }

    public boolean isStillNotifySpecialFocus() {
        return stillNotifySpecialFocus;
    }

    public void setStillNotifySpecialFocus(boolean stillNotifySpecialFocus) {
        this.stillNotifySpecialFocus = stillNotifySpecialFocus;
    }
}
