/*
 * Member-injection helper that assigns a ScopeProvider to a ClipboardManagerProvider's dependency
 * field; ClipboardFeatureFactory calls it right after building each instance.
 */
package com.obralix.lark.emm.impl;

import com.bytedance.covode.number.Covode;
import com.obralix.lark.emm.impl.clipboard.scope.ScopeProvider;

public final class ClipboardFeatureInjector {
    static {
        Covode.recordClassIndex(169256);
    }

    public static void injectController(ClipboardManagerProvider instance, ScopeProvider controller) {
        instance.dependency = controller;
    }
}
