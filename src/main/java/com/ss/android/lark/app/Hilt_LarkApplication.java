/*
 * Abstract application base that obtains its dependency component from an
 * ApplicationComponentManager and injects itself into it once. Each method except componentManager
 * first asks PatchProxy whether a hotfix handles the call, and if so uses that result or skips the
 * body. customInject calls hiltInternalInject, which gets the component through componentManager
 * and casts it to ApplicationInjector to inject this instance as a LarkApplication.
 */
package com.ss.android.lark.app;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.norriren.component.air.AirApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LarkApplication extends AirApplication implements GeneratedComponentManagerHolder, GeneratedComponentManager<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Guards hiltInternalInject so injection runs at most once; it is set before inject is called,
     * so a call that throws is not repeated.
     */
    private boolean injected;

    /**
     * The manager calls this supplier to build the component from EasterEggStatistics' builder,
     * given an ApplicationContextModule that wraps this application.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        public static ChangeQuickRedirect changeQuickRedirect;

        static {
            Covode.recordClassIndex(63031);
        }

        @Override
        // dagger.hilt.android.internal.managers.ComponentSupplier
        public Object get() {
            // When PatchProxy reports this call as supported, its result is returned in place of a
            // newly built component.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113948);
            if (proxy.isSupported) {
                return proxy.result;
            }
            return EasterEggStatistics.builder().applicationContextModule(new ApplicationContextModule(Hilt_LarkApplication.this)).build();
        }
    });

    static {
        Covode.recordClassIndex(63030);
    }

    Hilt_LarkApplication() {
    }

    @Override // com.norriren.component.air.AirApplication
    public final void customInject() {
        // Injects only when no hotfix takes over this call.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113951).isSupported) {
            hiltInternalInject();
        }
    }

    @Override
    public final Object generatedComponent() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113949);
        if (proxy.isSupported) {
            return proxy.result;
        }
        return componentManager().generatedComponent();
    }

    public void hiltInternalInject() {
        // The body is skipped if a hotfix takes over the call or if injection has already run.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113950).isSupported && !this.injected) {
            this.injected = true;
            ((ApplicationInjector) generatedComponent()).inject((LarkApplication) UnsafeCasts.unsafeCast(this));
        }
    }

    public final ApplicationComponentManager componentManager() {
        return this.componentManager;
    }
}
