package com.bach.sdk;

import android.content.Context;
import android.content.res.AssetManager;

/** Stand-in for the Bach algorithm SDK's resource finder: finds the models in the app's assets. */
public class AssetResourceFinder {
    private final AssetManager assets;

    public AssetResourceFinder(Context context) {
        this.assets = context.getAssets();
    }

    public AssetManager getAssets() {
        return assets;
    }
}
