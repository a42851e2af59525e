package com.norriren.component.dybrid.h5api.api;

import android.content.Context;

/** The page a web page is opened from. */
public class SecretPermissionDetail {
    private final Context context;

    public SecretPermissionDetail(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
