/*
 * Dagger factory that builds a new ClipboardManagerProvider on each get() call and sets its
 * dependency to whatever the injected ScopeProvider provider returns at that moment.
 */
package com.obralix.lark.emm.impl;

import com.bytedance.covode.number.Covode;
import com.obralix.lark.emm.impl.clipboard.scope.ScopeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClipboardFeatureFactory implements Factory {
    private Provider<ScopeProvider> controllerProvider;

    static {
        Covode.recordClassIndex(169255);
    }

    public ClipboardFeatureFactory(Provider<ScopeProvider> controllerProvider) {
        this.controllerProvider = controllerProvider;
    }

    public static ClipboardManagerProvider newClipboardFeature() {
        return new ClipboardManagerProvider();
    }

    public ClipboardManagerProvider provideFeature() {
        ClipboardManagerProvider instance = newClipboardFeature();
        // Injection happens after construction, so the new instance has no dependency until this
        // line runs.
        ClipboardFeatureInjector.injectController(instance, this.controllerProvider.get());
        return instance;
    }

    @Override
    public Object get() {
        return this.provideFeature();
    }
}
