/*
 * Lazily creates one shared BlockitInstance and calls init on it before any caller receives it,
 * using double-checked locking on a volatile field.
 */
package com.ss.android.lark.integrator.blockit;

import com.bytedance.covode.number.Covode;
import com.norriren.component.blockit.BlockitInstance;

public class BlockitClientHolder {
    private static volatile BlockitInstance instance;

    static {
        Covode.recordClassIndex(96378);
    }

    public static BlockitInstance getInstance() {
        if (instance == null) {
            synchronized (BlockitClientHolder.class) {
                if (instance == null) {
                    BlockitInstance created = BlockitInstance.getInstance();
                    created.init();
                    // Published only after init returns, so a thread passing the unlocked null
                    // check never sees an uninitialized instance.
                    instance = created;
                }
            }
        }
        return instance;
    }
}
