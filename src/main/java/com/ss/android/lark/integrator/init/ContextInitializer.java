package com.ss.android.lark.integrator.init;

import android.content.Context;

import com.bytedance.covode.number.Covode;

public interface ContextInitializer {
    // Records the class index as soon as the interface is initialized.
    boolean begin$ = begin$();

    void attach(Context context);

    /**
     * Always returns true, so begin$ is never false.
     */
    static boolean begin$() {
        Covode.recordClassIndex(96379);
        return true;
    }
}
