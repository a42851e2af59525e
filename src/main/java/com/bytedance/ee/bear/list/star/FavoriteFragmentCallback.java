package com.bytedance.ee.bear.list.star;

import com.bytedance.covode.number.Covode;

public interface FavoriteFragmentCallback {
    /**
     * Interface fields are implicitly static final, so this call runs once when the interface is
     * initialized.
     */
    boolean classIndexRecorded = recordClassIndex();

    // Registers this interface with Covode when it is first loaded.
    static boolean recordClassIndex() {
        Covode.recordClassIndex(22333);
        return true;
    }

    void onFragmentReady(FavoriteFragment favoriteFragment);
}
