/*
 * Declares a source for an auth token that callers read with getToken and discard with clearToken.
 */
package com.ss.android.lark.audit.auth;

import com.bytedance.covode.number.Covode;

/**
 * 获取Token的接口
 */

public interface AuthTokenProvider
{
    // 接口不能有静态代码块, 借常量初始化记录类索引
    boolean classIndexRecorded = recordClassIndex();

    static boolean recordClassIndex() {
        Covode.recordClassIndex(64408);
        return true;
    }

    String getToken();
    void clearToken();
}
