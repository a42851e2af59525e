package com.norriren.component.dybrid.h5api.api;

import android.os.Bundle;

/** What a web page is opened with: its URL ("url") and the other extras of the bundle. */
public class H5Params {
    private final Bundle bundle;

    public H5Params(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public String getUrl() {
        return bundle.getString("url");
    }
}
