package com.ss.android.lark.appsetting.api.callback;

import com.norriren.framework.callback.Entity.ErrorResult;

import java.util.Map;

/**
 * Settings不同时机拉取到数据或发生错误时的回调接口。
 *
 */
public interface SettingsCallback {
    /**
     * 获取数据成功时的回调方法。
     *
     * @param stringStringMap 获取到的数据。
     * @param isUserSettings Settings的类型是否为用户级别的。
     */
    void onSuccess(Map<String, String> stringStringMap, boolean isUserSettings);

    /**
     * 执行错误时的回调方法。
     *
     * @param error 执行错误信息。
     */
    void onError(ErrorResult error);
}
