/*
 * Static access point for feature gating. It loads one FeatureGatingDependency through
 * ClaymoreServiceLoader the first time any accessor runs. It then hands out per-key defaults, the
 * full key list, FeatureGatingManager's service instance and a Hilt-provided global service. Each
 * public method first asks PatchProxy whether it has a replacement result, and returns that result
 * if so, before doing its own work.
 */
package com.ss.android.lark.featuregating;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.i18n.claymore.ClaymoreServiceLoader;
import com.ss.android.lark.featuregating.dependency.FeatureGatingDependency;
import com.ss.android.lark.featuregating.interfaces.IFeatureGatingService;
import com.ss.android.lark.featuregating.service.impl.FeatureGatingDefaults;
import com.ss.android.lark.featuregating.service.impl.FeatureGatingManager;
import com.ss.android.lark.featuregatingapi.service.GlobalFeatureGatingService;

import java.util.List;

import dagger.hilt.android.EntryPointAccessors;

public class FeatureGatingModule {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so that a dependency stored inside the synchronized block is seen fully built by
     * threads that read it without the lock. While it is null, each accessor call tries the load
     * again.
     */
    private static volatile FeatureGatingDependency sDependency;

    static {
        Covode.recordClassIndex(87527);
    }

    /**
     * Private because every member is static and the class is never instantiated.
     */
    private FeatureGatingModule() {
    }

    private static void ensureFeatureGatingInited() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 181940).isSupported) {
            return;
        }
        // Double-checked locking. The outer test skips the class lock once the dependency is
        // loaded, and the inner test stops two racing threads from both loading it.
        if (sDependency == null) {
            synchronized (FeatureGatingModule.class) {
                if (sDependency == null) {
                    // loadFirstOrNull may give null, so getDependency can return null and callers
                    // must allow for that.
                    sDependency = ClaymoreServiceLoader.loadFirstOrNull(FeatureGatingDependency.class);
                }
            }
        }
    }

    public static FeatureGatingDependency getDependency() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 181941);
        if (proxy.isSupported) {
            return (FeatureGatingDependency) proxy.result;
        }
        ensureFeatureGatingInited();
        return sDependency;
    }

    public static Boolean getDefault(String fgKey) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fgKey}, null, changeQuickRedirect, true, 181938);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // The load is attempted before the default for the key is read from FeatureGatingDefaults.
        ensureFeatureGatingInited();
        return FeatureGatingDefaults.getDefault(fgKey);
    }

    public static List<String> getAllFeaturesKeys() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 181942);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ensureFeatureGatingInited();
        return FeatureGatingDefaults.getAllFeatureKeys();
    }

    public static IFeatureGatingService getFeatureGatingService() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 181939);
        if (proxy.isSupported) {
            return (IFeatureGatingService) proxy.result;
        }
        ensureFeatureGatingInited();
        return FeatureGatingManager.getInstance();
    }

    public static GlobalFeatureGatingService getGlobalFeatureGatingService() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 181943);
        if (proxy.isSupported) {
            return (GlobalFeatureGatingService) proxy.result;
        }
        // No separate ensure call is needed because getDependency performs the load. The Hilt
        // entry point is reached through the dependency's Context.
        return EntryPointAccessors.fromApplication(getDependency().getContext(), dagger.hilt.dwarf.spi.b_2.class).de()
                .a(GlobalFeatureGatingService.class);
    }
}
