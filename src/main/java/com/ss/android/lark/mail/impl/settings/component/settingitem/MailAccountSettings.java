/*
 * Exposes the account settings as LiveData. Each instance keeps one mapped view of the service's
 * user info, and each accessor maps that view again to a single field, so observers get a new
 * value whenever the user info changes.
 */
package com.ss.android.lark.mail.impl.settings.component.settingitem;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.bytedance.lark.pb.email.client.v1.AutoCCAction;
import com.bytedance.lark.pb.email.client.v1.Setting;
import com.ss.android.lark.mail.impl.entity.MailUserInfo;
import com.ss.android.lark.mail.impl.service.MailServiceManager;

/**
 * The settings of the current account as live values, following each load of the settings.
 */
public class MailAccountSettings {
    private final LiveData<Setting> setting =
            Transformations.map(MailServiceManager.getInstance().getUserInfoLiveData(), MailUserInfo::getSetting);

    /**
     * Each call builds a new mapped LiveData, which pulls values only while it has an active
     * observer.
     */
    public LiveData<AutoCCAction> autoCcAction() {
        return Transformations.map(setting, s -> s.auto_cc_action);
    }

    public LiveData<Boolean> externalImagesAllowed() {
        return Transformations.map(setting, s -> s.external_images_allowed);
    }

    public LiveData<Setting.AttachmentLocation> attachmentLocation() {
        return Transformations.map(setting, s -> s.attachment_location);
    }
}
