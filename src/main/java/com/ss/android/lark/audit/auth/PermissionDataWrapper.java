/*
 * Holds one user's permission data together with its version and checks that all three parts are
 * present before use. The static check also accepts a null wrapper, which it treats as invalid.
 */
package com.ss.android.lark.audit.auth;

import android.text.TextUtils;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.pb.authorization.AllPermissionData;

import java.io.Serializable;

/**
 * 权限数据类
 */

public class PermissionDataWrapper implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String mUserId;
    public String mVersion;
    public AllPermissionData mAllPermissionData;

    static {
        Covode.recordClassIndex(64400);
    }

    public PermissionDataWrapper(String userId, String version, AllPermissionData data) {
        mUserId = userId;
        mVersion = version;
        mAllPermissionData = data;
    }

    public static boolean isValid(PermissionDataWrapper pdw) {
        // If the proxy reports the call as supported, its result is returned in place of the check
        // below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pdw}, null, changeQuickRedirect, true, 118020);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // A null wrapper is invalid; otherwise the result comes from the instance check.
        return !(pdw == null || !pdw.isValid());
    }

    public boolean isValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118019);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // An empty or null user id fails, but an empty version string passes because only null is
        // rejected.
        return !TextUtils.isEmpty(mUserId) && mVersion != null && mAllPermissionData != null;
    }
}
