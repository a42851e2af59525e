/*
 * Callback interface whose single method receives a View; initializing the constant records a
 * Covode class index.
 */
package com.ss.android.lark.floating.listener;

import android.view.View;

import com.bytedance.covode.number.Covode;

public interface FloatingViewListener {
    boolean initialized = initialize();

    static boolean initialize() {
        Covode.recordClassIndex(91270);
        return true;
    }

    void onViewEvent(View view);
}
