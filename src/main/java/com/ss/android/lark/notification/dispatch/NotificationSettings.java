package com.ss.android.lark.notification.dispatch;

import com.bytedance.covode.number.Covode;
import com.ss.android.lark.notification.export.entity.NotificationSettingDetail;

import org.json.JSONObject;

public interface NotificationSettings {
    // Interfaces have no static block, so the class index is recorded through a field initializer
    boolean CLASS_INDEX_RECORDED = recordClassIndex();

    /**
     * Returns true only so it can initialize the constant above; it runs when the interface is
     * initialized.
     */
    static boolean recordClassIndex() {
        Covode.recordClassIndex(117552);
        return true;
    }

    boolean isEnabled();

    boolean isMuted(String source);

    void setEnabled(boolean enabled);

    NotificationSettingDetail getSetting(String id);

    boolean isChannelEnabled(String source);

    org.json.JSONObject getConfigJson();
}
