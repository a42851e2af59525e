/*
 * Reports whether the prerequest behaviour is on by asking the feature-gating service for the
 * "lark.meego.prerequest.enable" key.
 */
package com.ss.android.lark.meego.userstrategy.prerequest;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.featuregating.FeatureGatingModule;

public class PrerequestStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Covode.recordClassIndex(109007);
    }

    /**
     * 获取prerequest的开启关闭
     */
    public static boolean isPrerequestEnabled() {
        // When the proxy reports a supported result, that value is returned as is and the gate
        // lookup below never runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 244887);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return FeatureGatingModule.getFeatureGatingService().isCurrentEnable("lark.meego.prerequest.enable");
    }
}
