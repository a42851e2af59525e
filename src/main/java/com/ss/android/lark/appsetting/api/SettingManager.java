package com.ss.android.lark.appsetting.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.appsetting.annotation.AppConfig;
import com.ss.android.lark.log.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Reads settings classes (marked with AppConfig) from the stored settings. A class is filled from
 * the raw string of its key, by its parse method or as JSON. When the setting is missing or
 * cannot be read, the class's defaults are returned.
 */
public final class SettingManager {
    private static final String TAG = "SettingManager";
    private static final SettingManager INSTANCE = new SettingManager();

    private final Gson gson = new Gson();

    private SettingManager() {
    }

    public static SettingManager getInstance() {
        return INSTANCE;
    }

    /** The raw string of the class's setting, or null. */
    public String getString(Class<?> configClass) {
        AppConfig config = configClass.getAnnotation(AppConfig.class);
        return config == null ? null : AppSettingStore.getInstance().getString(config.key(), true);
    }

    public <T> T get(Class<T> configClass) {
        AppConfig config = configClass.getAnnotation(AppConfig.class);
        String value = getString(configClass);
        if (config != null && !TextUtils.isEmpty(value)) {
            try {
                if (TextUtils.isEmpty(config.parse())) {
                    T parsed = gson.fromJson(value, configClass);
                    if (parsed != null) {
                        return parsed;
                    }
                } else {
                    T instance = newInstance(configClass);
                    Method parse = configClass.getMethod(config.parse(), String.class);
                    parse.invoke(instance, value);
                    return instance;
                }
            } catch (Exception e) {
                Log.e(TAG, "cannot read setting " + config.key(), e);
            }
        }
        try {
            return newInstance(configClass);
        } catch (Exception e) {
            Log.e(TAG, "cannot create " + configClass.getName(), e);
            return null;
        }
    }

    public <T> void get(Class<T> configClass, IGetDataCallback<T> callback) {
        callback.onSuccess(get(configClass));
    }

    private static <T> T newInstance(Class<T> configClass) throws Exception {
        Constructor<T> constructor = configClass.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }
}
