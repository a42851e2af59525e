package com.ss.lark.android.module.offlinepush.v2;

/**
 * The offline push module's setup: the app id the push channel registers under, and who decides
 * when a push configuration update runs.
 */
public final class OfflinePushSdk {
    /** Receives each push configuration update to run when the app log is ready. */
    public interface OnHandleAppLogUpdateListener {
        void onTryConfigPush(Runnable update);
    }

    /** The push channel's configuration. */
    public static final class PushConfig {
        public int appId;
    }

    private static final OfflinePushSdk INSTANCE = new OfflinePushSdk();
    private final PushConfig pushConfig = new PushConfig();

    private OfflinePushSdk() {
    }

    public static OfflinePushSdk getInstance() {
        return INSTANCE;
    }

    public PushConfig getPushConfig() {
        return pushConfig;
    }
}
