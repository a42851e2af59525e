/*
 * Answers environment questions by looking up the passport API on each call. When that API is not
 * available, both methods return null.
 */
package com.ss.android.lark.lark_env.impl;

import com.ss.android.lark.lark_env.api.LarkEnvironmentApi;
import com.ss.android.lark.passport_api.IPassportApi;
import com.ss.android.lark.utils.ApiUtils;

/** The environment, as the passport module knows it for the signed-in user. */
public class LarkEnvironmentCompat implements LarkEnvironmentApi {
    @Override
    public String getGeo() {
        IPassportApi passport = ApiUtils.getApi(IPassportApi.class);
        if (passport == null) {
            return null;
        }
        // Any region other than mainland China is reported as "us".
        return passport.isChinaMainlandGeo() ? "cn" : "us";
    }

    @Override
    public String getTenantBrand() {
        IPassportApi passport = ApiUtils.getApi(IPassportApi.class);
        return passport == null ? null : passport.getTenantBrand();
    }
}
