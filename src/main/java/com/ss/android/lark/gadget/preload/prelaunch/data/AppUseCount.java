/*
 * Holds one row of the top-apps aggregate: an app id and how many usage records it had. Equality
 * and hashing look only at appId, so two results for the same app with different counts compare
 * equal.
 */
package com.ss.android.lark.gadget.preload.prelaunch.data;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.Objects;

/**
 * 应用使用次数的统计结果封装类
 */
public class AppUseCount {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as an empty string, but queryTopApps sets it to null when the grouped appId column is
     * null.
     */
    public String appId = "";
    public int count;

    static {
        Covode.recordClassIndex(94000);
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 199238);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AppUseCount that = (AppUseCount) o;
        return Objects.equals(appId, that.appId);
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 199237);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return Objects.hash(appId);
    }
}
