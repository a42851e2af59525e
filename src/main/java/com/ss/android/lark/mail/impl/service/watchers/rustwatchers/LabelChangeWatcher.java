package com.ss.android.lark.mail.impl.service.watchers.rustwatchers;

import java.util.List;

/**
 * Told of labels (and folders) that changed.
 */
public interface LabelChangeWatcher {
    default void onLabelsChange(List<String> labelIds) {
    }
}
