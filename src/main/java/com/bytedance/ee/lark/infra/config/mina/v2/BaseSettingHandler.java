package com.bytedance.ee.lark.infra.config.mina.v2;

import android.text.TextUtils;

import com.ss.android.lark.appsetting.api.AppSettingStore;

/**
 * A handler of one open-platform setting. Its value comes from the app's settings (fetched from
 * the server at start into {@link AppSettingStore}); each fresh value is handed to
 * {@link #saveSettingFromRemote} so the handler keeps it, and when this run has none the handler's
 * own kept copy ({@link #loadConfig}) answers.
 */
public abstract class BaseSettingHandler {
    /** The setting's key on the server. */
    public abstract String getSettingKey();

    /** The kept value of the key, or defaultValue when none is kept. */
    public abstract String loadConfig(String key, String defaultValue);

    /** Keeps a value fetched from the server. */
    public abstract void saveSettingFromRemote(String value);

    /**
     * The setting's value: this run's fetched value when there is one (kept through
     * saveSettingFromRemote), else the kept one, else defaultValue.
     */
    public String getSettingFromLocal(String key, String defaultValue) {
        String fetched = AppSettingStore.getInstance().getValue(key, false);
        if (!TextUtils.isEmpty(fetched)) {
            saveSettingFromRemote(fetched);
            return fetched;
        }
        return loadConfig(key, defaultValue);
    }
}
