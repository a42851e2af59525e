package com.bytedance.ee.openplatform.server;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the open platform's meta server, which the app asks for an app's meta (version,
 * package address, expiry). The server can't be had, so this one serves the metas published to
 * it (by the running program or a test), per app type and app id; any other app is not found.
 */
public final class OpenPlatformMetaServer {
    private static final OpenPlatformMetaServer INSTANCE = new OpenPlatformMetaServer();

    private final Map<String, String> metas = new ConcurrentHashMap<>();

    private OpenPlatformMetaServer() {
    }

    public static OpenPlatformMetaServer getInstance() {
        return INSTANCE;
    }

    public void publish(String appType, String appId, String metaJson) {
        metas.put(key(appType, appId), metaJson);
    }

    public void withdraw(String appType, String appId) {
        metas.remove(key(appType, appId));
    }

    /** The app's meta JSON; throws when the server has no such app. */
    public String fetchMeta(String appType, String appId) throws IOException {
        String meta = metas.get(key(appType, appId));
        if (meta == null) {
            throw new IOException("no " + appType + " app " + appId);
        }
        return meta;
    }

    private static String key(String appType, String appId) {
        return appType + "/" + appId;
    }
}
