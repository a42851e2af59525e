package com.ss.lark.android.module.offlinepush.v2.userscope;

import java.util.Map;

/** Told of the push channel's new configuration: app id, push server host and device ids. */
public interface OfflinePushConfigListener {
    void onOfflinePushConfigChanged(int appId, String host, Map<String, String> ssidsMap);
}
