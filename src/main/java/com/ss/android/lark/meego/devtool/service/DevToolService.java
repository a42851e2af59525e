/*
 * Contract the dev tool obtains through ApiUtils: one fetch with no result and two lookups that
 * deliver strings through IGetDataCallback.
 */
package com.ss.android.lark.meego.devtool.service;

import com.norriren.framework.callback.IGetDataCallback;

public interface DevToolService {
    void fetchMeegoPayStatus();
    void fetchMiigoFeatureGating(String pkgName, IGetDataCallback<String> getDataCallback);
    void getSettings(String settingsKey, IGetDataCallback<String> getDataCallback);
}
