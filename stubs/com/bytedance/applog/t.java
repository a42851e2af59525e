package com.bytedance.applog;

import com.bytedance.applog.network.c_2;

/**
 * Stand-in for the AppLog SDK's init configuration: the app id and channel, the network client
 * and URIs, the user and locale, the switches, and the payload encryptor.
 */
public final class t {
    public final String aid;
    public final String channel;
    public c_2 networkClient;
    public u uriConfig;
    public String userUniqueId;
    public String language;
    public String region;
    public boolean autoTrack;
    public boolean abEnable;
    public boolean logEnable;
    public boolean autoStart;
    public String encryptType;
    private com.bytedance.c.a_2 encryptor;

    public t(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public t a(c_2 client) {
        networkClient = client;
        return this;
    }

    public t a(u config) {
        uriConfig = config;
        return this;
    }

    public t d(String uuid) {
        userUniqueId = uuid;
        return this;
    }

    public t a(String appLanguage) {
        language = appLanguage;
        return this;
    }

    public t b(String appRegion) {
        region = appRegion;
        return this;
    }

    public t d(boolean enabled) {
        autoTrack = enabled;
        return this;
    }

    public t c(boolean enabled) {
        abEnable = enabled;
        return this;
    }

    public t f(boolean enabled) {
        logEnable = enabled;
        return this;
    }

    public t a(boolean start) {
        autoStart = start;
        return this;
    }

    public t a(com.bytedance.c.a_2 payloadEncryptor) {
        encryptor = payloadEncryptor;
        return this;
    }

    public t a(com.bytedance.c.a_2 payloadEncryptor, String type) {
        encryptor = payloadEncryptor;
        encryptType = type;
        return this;
    }

    /** The payload encryptor, or null when none was set. */
    public com.bytedance.c.a_2 p() {
        return encryptor;
    }
}
