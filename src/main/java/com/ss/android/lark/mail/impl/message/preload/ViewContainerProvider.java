/*
 * Supplies a ViewGroup through getContainer; the constant records the interface's class index with
 * Covode once, at initialization.
 */
package com.ss.android.lark.mail.impl.message.preload;

import android.view.ViewGroup;

import com.bytedance.covode.number.Covode;

public interface ViewContainerProvider {
    boolean CLASS_INDEX_RECORDED = recordClassIndex();

    static boolean recordClassIndex() {
        Covode.recordClassIndex(104709);
        return true;
    }

    ViewGroup getContainer();
}
