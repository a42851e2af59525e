/*
 * Wraps one string key, stored as the constructor receives it, with no accessor for reading it
 * back.
 */
package com.ss.android.lark.notification.config;

import com.bytedance.covode.number.Covode;

public class NotificationKey {
    private String key;

    static {
        Covode.recordClassIndex(117544);
    }

    public NotificationKey(String key) {
        this.key = key;
    }
}
