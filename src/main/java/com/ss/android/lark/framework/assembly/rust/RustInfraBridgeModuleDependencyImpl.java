/*
 * Adapts the passport and core APIs to the dependency interfaces that the Rust infra bridge asks
 * for. Each getter builds a small adapter whose methods look up IPassportApi or ICoreApi through
 * ApiUtils at the moment they are called and pass the call straight through. Every method,
 * adapters included, first asks PatchProxy; when the returned result reports isSupported, that
 * result is used and the normal path is skipped. The only shared state is the static redirect
 * fields.
 */
package com.ss.android.lark.framework.assembly.rust;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.i18n.claymore.ClaymoreImpl;
import com.norriren.framework.callback.Entity.ErrorResult;
import com.ss.android.lark.biz.core.api.ICoreApi;
import com.ss.android.lark.passport_api.IPassportApi;
import com.ss.android.lark.rustinfrabridge.RustInfraBridgeModuleDependency;
import com.ss.android.lark.utils.ApiUtils;

@ClaymoreImpl(RustInfraBridgeModuleDependency.class)
public class RustInfraBridgeModuleDependencyImpl implements RustInfraBridgeModuleDependency {
    /**
     * Read by the three instance getters and by the lambda in getTTWebviewDependency. It is public
     * and never assigned in this class, so any value it holds is set from outside.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Covode.recordClassIndex(92454);
    }

    @Override
    public LoginModuleDependency getLoginModuleDependency() {
        // If the redirect handles the call, its result is cast and returned, and no adapter is
        // built.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 194581);
        if (proxy.isSupported) {
            return (LoginModuleDependency) proxy.result;
        }
        // A new adapter is created on every call, and nothing is cached. No API is resolved here:
        // each method resolves its API only when it runs.
        return new LoginModuleDependency() {
            public static ChangeQuickRedirect quickRedirect;

            static {
                Covode.recordClassIndex(92456);
            }

            @Override // com.ss.android.lark.rustinfrabridge.RustInfraBridgeModuleDependency.LoginModuleDependency
            public boolean isGuestUser2(String str) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, quickRedirect, false, 194575);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                // The answer comes from whatever IPassportApi instance getApi returns at this
                // call, so a change in login state shows up on the next call.
                return ApiUtils.getApi(IPassportApi.class).isGuestUser();
            }

            @Override // com.ss.android.lark.rustinfrabridge.RustInfraBridgeModuleDependency.LoginModuleDependency
            public int getTenantTag2() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 194576);
                if (proxy.isSupported) {
                    return ((Integer) proxy.result).intValue();
                }
                // The passport tag is returned unchanged, with no mapping or default.
                return ApiUtils.getApi(IPassportApi.class).getTenantTag();
            }
        };
    }

    @Override
    public PassportDependency getPassportDependency() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 194580);
        if (proxy.isSupported) {
            return (PassportDependency) proxy.result;
        }
        // This one-method adapter forwards the device platform string as the passport API reports
        // it.
        return new PassportDependency() {
            public static ChangeQuickRedirect quickRedirect;

            static {
                Covode.recordClassIndex(92457);
            }

            @Override // com.ss.android.lark.rustinfrabridge.RustInfraBridgeModuleDependency.PassportDependency
            public String getDevicePlatform() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 194577);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                return ApiUtils.getApi(IPassportApi.class).getDevicePlatform();
            }
        };
    }

    @Override
    public PerfBoostDispatcher getPerfBoostDispatcher() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 194579);
        if (proxy.isSupported) {
            return (PerfBoostDispatcher) proxy.result;
        }
        // Each of the five hooks forwards to ICoreApi with the same arguments, apart from
        // beginSection, which adds one.
        return new PerfBoostDispatcher() {
            public static ChangeQuickRedirect quickRedirect;

            static {
                Covode.recordClassIndex(92455);
            }

            @Override // com.ss.android.lark.rustinfrabridge.RustInfraBridgeModuleDependency.PerfBoostDispatcher
            public void beginSection(String str, String str2) {
                // For void methods the redirect result is ignored. A supported redirect only means
                // the forward below never happens.
                if (!PatchProxy.proxy(new Object[]{str, str2}, this, quickRedirect, false, 194571).isSupported) {
                    // The third argument is fixed at 1 for every section begun through this
                    // bridge, so callers cannot choose it.
                    ApiUtils.getApi(ICoreApi.class).beginSection(str, str2, 1);
                }
            }

            @Override // com.ss.android.lark.rustinfrabridge.RustInfraBridgeModuleDependency.PerfBoostDispatcher
            public void onFeedSyncError(ErrorResult errorResult) {
                if (!PatchProxy.proxy(new Object[]{errorResult}, this, quickRedirect, false, 194574).isSupported) {
                    ApiUtils.getApi(ICoreApi.class).onFeedSyncError(errorResult);
                }
            }

            @Override // com.ss.android.lark.rustinfrabridge.RustInfraBridgeModuleDependency.PerfBoostDispatcher
            public void asyncTraceBegin(String str, String str2) {
                if (!PatchProxy.proxy(new Object[]{str, str2}, this, quickRedirect, false, 194572).isSupported) {
                    // Both strings pass through untouched. Any pairing with asyncTraceEnd depends
                    // on the caller giving the same values to both.
                    ApiUtils.getApi(ICoreApi.class).asyncTraceBegin(str, str2);
                }
            }

            @Override // com.ss.android.lark.rustinfrabridge.RustInfraBridgeModuleDependency.PerfBoostDispatcher
            public void asyncTraceEnd(String str, String str2) {
                if (!PatchProxy.proxy(new Object[]{str, str2}, this, quickRedirect, false, 194569).isSupported) {
                    ApiUtils.getApi(ICoreApi.class).asyncTraceEnd(str, str2);
                }
            }

            @Override // com.ss.android.lark.rustinfrabridge.RustInfraBridgeModuleDependency.PerfBoostDispatcher
            public void endSection() {
                if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 194570).isSupported) {
                    ApiUtils.getApi(ICoreApi.class).endSection();
                }
            }
        };
    }

    @Override // com.ss.android.lark.rustinfrabridge.RustInfraBridgeModuleDependency
    public TTWebviewDependency getTTWebviewDependency() {
        // TTWebviewDependency is returned as a lambda whose body yields a String, so its single
        // method is implemented inline.
        return () -> {
            // Unlike the other methods, this passes null as the receiver and true as the flag,
            // because the lambda body uses no instance of this class.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 194582);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            // The query string comes from ICoreApi on every call, so it is never stored.
            return ApiUtils.getApi(ICoreApi.class).getTTSettingQueryStr();
        };
    }
}
