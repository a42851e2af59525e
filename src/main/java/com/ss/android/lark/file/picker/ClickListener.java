package com.ss.android.lark.file.picker;

import android.net.Uri;

/**
 * What the file picker asks of the host app: whether a feature is on, and to start preparing a
 * picked file (original or compressed) before it is sent.
 */
public interface ClickListener {
    boolean isFeatureGatingEnable(String key);

    void preprocessResource(Uri uri, boolean origin);
}
