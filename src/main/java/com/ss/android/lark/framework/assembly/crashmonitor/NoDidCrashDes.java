/*
 * Serializable pair of crash info and date strings. Its toString first hands the call to
 * PatchProxy and returns that result when the proxy reports it is supported.
 */
package com.ss.android.lark.framework.assembly.crashmonitor;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.Serializable;

public class NoDidCrashDes implements Serializable {

    static {
        Covode.recordClassIndex(92158);
    }

    public String crashInfo;
    public String date;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String toString() {
        // The argument array is empty because toString takes no parameters.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 193544);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Fallback format, for example NoDidCrashDes{crashInfo='x', date='d'}. Null fields print
        // as null.
        return "NoDidCrashDes{" +
                "crashInfo='" + crashInfo + '\'' +
                ", date='" + date + '\'' +
                '}';
    }
}
