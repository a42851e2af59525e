package com.bytedance.applog;

/**
 * Stand-in for the AppLog SDK's URI configuration: where devices register, where alerts, log
 * settings and A/B configs are fetched, and where events are sent. Built by u.a_2.
 */
public final class u {
    public final String registerUri;
    public final String alertUri;
    public final String settingUri;
    public final String abUri;
    public final String[] sendUris;

    u(a_2 builder) {
        registerUri = builder.register;
        alertUri = builder.alert;
        settingUri = builder.setting;
        abUri = builder.ab;
        sendUris = builder.send;
    }

    public static final class a_2 {
        String register;
        String alert;
        String setting;
        String ab;
        String[] send = new String[0];

        public a_2 a(String registerUri) {
            register = registerUri;
            return this;
        }

        public a_2 c(String alertUri) {
            alert = alertUri;
            return this;
        }

        public a_2 d(String settingUri) {
            setting = settingUri;
            return this;
        }

        public a_2 e(String abUri) {
            ab = abUri;
            return this;
        }

        public a_2 a(String[] sendUris) {
            send = sendUris;
            return this;
        }

        public u a() {
            return new u(this);
        }
    }
}
