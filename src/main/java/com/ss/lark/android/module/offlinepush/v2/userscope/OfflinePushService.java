package com.ss.lark.android.module.offlinepush.v2.userscope;

/**
 * The current user's offline push: it configures the push channel (again when the device id or
 * the push server changes), tells listeners of new configurations, and closes the channel.
 */
public interface OfflinePushService {
    void addOfflinePushConfigChangedListener(OfflinePushConfigListener listener);

    void removeOfflinePushConfigChangedListener(OfflinePushConfigListener listener);

    void tryConfigPush(boolean forceUpdate);

    void closeOfflinePush();
}
