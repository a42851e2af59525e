/*
 * Turns the app's AppLogParams into the analytics SDK's init configuration in one static call. It
 * copies the app id as a string (1234 gives "1234"), the channel, the network client, the user and
 * the switches, and chooses where events are reported.
 */
package com.ss.android.lark.applogsdk.init;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.applog.t;
import com.bytedance.applog.u;
import com.ss.android.lark.applogsdk.config.AppLogParams;

/**
 * Builds the analytics SDK's init configuration from the app's parameters.
 */
public final class InitConfigs {
    private InitConfigs() {
    }

    public static final class Factory {
        private Factory() {
        }

        public static t create(Context context, AppLogParams params) {
            t config = new t(String.valueOf(params.getAppId()), params.getChannel());
            config.a(params.getNetworkClient());
            // A given URI configuration wins, and the report URLs and register host are then
            // ignored.
            if (params.getUriConfig() != null) {
                config.a(params.getUriConfig());
            } else {
                u.a_2 uriBuilder = new u.a_2().a(params.getReportUrls().toArray(new String[0]));
                // isEmpty is true for both null and empty hosts, so no register URL is added for
                // either.
                if (!TextUtils.isEmpty(params.getRegisterHost())) {
                    uriBuilder.a("https://" + params.getRegisterHost() + "/service/2/device_register/");
                }
                config.a(uriBuilder.a());
            }
            // A null user id is left unset.
            if (params.getUserUniqueId() != null) {
                config.d(params.getUserUniqueId());
            }
            config.a(params.getAutoStart());
            config.d(params.getAutoTrack());
            config.c(params.getAbEnable());
            config.f(params.getLogEnable());
            return config;
        }
    }
}
