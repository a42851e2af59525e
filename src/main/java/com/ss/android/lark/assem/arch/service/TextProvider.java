package com.ss.android.lark.assem.arch.service;

import com.bytedance.covode.number.Covode;

public interface TextProvider {
    // Interfaces have no static block, so the coverage index is recorded through this constant.
    boolean begin$ = begin$();

    static boolean begin$() {
        Covode.recordClassIndex(64181);
        return true;
    }

    /**
     * Returns null unless an implementation overrides it, so callers must allow for no subtitle.
     */
    default String getSubtitle() {
        return null;
    }
}
