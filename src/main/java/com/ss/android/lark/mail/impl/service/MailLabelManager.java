/*
 * Holds the account's label list, which loadLabels replaces whole from the MAIL_GET_LABELS answer,
 * and the current label, which setCurrentLabel sets and posts to LiveData for the thread list.
 * Lookups scan the last loaded list. Before any load that list is empty, so getLabel returns null.
 * The static getDisplayLabels filters whatever list it is given and does not read the loaded
 * labels.
 */
package com.ss.android.lark.mail.impl.service;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bytedance.lark.pb.basic.v1.Command;
import com.bytedance.lark.pb.email.client.v1.MailGetLabelsRequest;
import com.bytedance.lark.pb.email.client.v1.MailGetLabelsResponse;
import com.bytedance.lark.pb.email.client.v1.MailLabel;
import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.mail.impl.entity.MailLabelEntity;
import com.ss.android.lark.mail.userscope.rust.MailRustSender;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The labels and folders of the current account, and the one the thread list shows.
 */
public final class MailLabelManager {
    private static final MailLabelManager INSTANCE = new MailLabelManager();

    private final MutableLiveData<MailLabelEntity> currentEntity = new MutableLiveData<>();
    private volatile List<MailLabelEntity> labels = Collections.emptyList();
    private volatile MailLabelEntity current;

    private MailLabelManager() {
    }

    public static MailLabelManager getInstance() {
        return INSTANCE;
    }

    /** Loads the labels of the account. */
    public void loadLabels(IGetDataCallback<List<MailLabelEntity>> callback) {
        MailRustSender.sendAsync(Command.MAIL_GET_LABELS, new MailGetLabelsRequest.Builder(),
                new IGetDataCallback<MailGetLabelsResponse>() {
                    @Override
                    public void onSuccess(MailGetLabelsResponse response) {
                        List<MailLabelEntity> loaded = new ArrayList<>();
                        for (MailLabel label : response.labels) {
                            // A missing is_system flag counts as a user label.
                            MailLabelEntity entity = new MailLabelEntity(label.id, label.name, Boolean.TRUE.equals(label.is_system));
                            // A missing thread count becomes 0, and a missing type falls back to
                            // TYPE_LABEL.
                            entity.setCount(label.thread_count == null ? 0 : label.thread_count.intValue());
                            entity.setLabelType(label.label_type == null ? MailLabelEntity.TYPE_LABEL : label.label_type);
                            loaded.add(entity);
                        }
                        // The new list replaces the old one in a single write, and readers get it
                        // unmodifiable.
                        labels = Collections.unmodifiableList(loaded);
                        if (callback != null) {
                            callback.onSuccess(labels);
                        }
                    }

                    @Override
                    public void onError(ErrorResult errorResult) {
                        // On failure the previously loaded labels stay in place.
                        if (callback != null) {
                            callback.onError(errorResult);
                        }
                    }
                }, MailGetLabelsResponse.ADAPTER);
    }

    public List<MailLabelEntity> getDisplayLabels() {
        return labels;
    }

    /**
     * The labels a message shows: the user's own labels, not the system ones, and none for a
     * thread the user may only view.
     */
    public static List<MailLabelEntity> getDisplayLabels(com.bytedance.lark.pb.email.client.v1.PermissionCode permissionCode,
            List<MailLabelEntity> labels, String messageId) {
        List<MailLabelEntity> result = new ArrayList<>();
        // A null list or view-only permission gives an empty list, not null, so callers can
        // iterate without a check.
        if (labels == null || permissionCode == com.bytedance.lark.pb.email.client.v1.PermissionCode.VIEW) {
            return result;
        }
        for (MailLabelEntity label : labels) {
            // The user labels keep the order of the input list.
            if (!label.isSystem()) {
                result.add(label);
            }
        }
        return result;
    }

    /** The label of the id, or null when the account has none such. */
    public MailLabelEntity getLabel(String labelId) {
        for (MailLabelEntity label : labels) {
            // This is a linear scan in which the first label with the id wins.
            if (TextUtils.equals(label.getLabelId(), labelId)) {
                return label;
            }
        }
        return null;
    }

    public MailLabelEntity findLabel(String labelId) {
        return getLabel(labelId);
    }

    /** Makes the label the one the thread list shows. */
    public void setCurrentLabel(String labelId) {
        MailLabelEntity label = getLabel(labelId);
        // An id missing from the loaded list, for example before labels load, still becomes
        // current. A system entity is made whose name is the id itself, so
        // setCurrentLabel("TRASH") gives an entity named TRASH. A null id makes current null.
        if (label == null && labelId != null) {
            label = new MailLabelEntity(labelId, labelId, true);
        }
        // The field is set before posting, so getCurrentEntity sees the new label before LiveData
        // observers do.
        current = label;
        currentEntity.postValue(label);
    }

    public MailLabelEntity getCurrentEntity() {
        return current;
    }

    public String getCurrentEntityId() {
        MailLabelEntity label = current;
        // Returns null while no label is current.
        return label == null ? null : label.getLabelId();
    }

    public String getCurrentLabelId() {
        return getCurrentEntityId();
    }

    public LiveData<MailLabelEntity> getCurrentEntityLiveData() {
        return currentEntity;
    }
}
