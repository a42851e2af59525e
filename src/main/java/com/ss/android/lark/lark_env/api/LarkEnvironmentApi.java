package com.ss.android.lark.lark_env.api;

/** The environment the signed-in user's data lives in. */
public interface LarkEnvironmentApi {
    /** The user's data region: "cn" for mainland China, else "us". */
    String getGeo();

    String getTenantBrand();
}
