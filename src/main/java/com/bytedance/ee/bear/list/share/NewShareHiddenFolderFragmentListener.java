/*
 * Declares a callback that receives a NewShareHiddenFolderFragment; INDEX_RECORDED runs
 * recordIndex once, when the interface is initialized.
 */
package com.bytedance.ee.bear.list.share;

import com.bytedance.covode.number.Covode;

public interface NewShareHiddenFolderFragmentListener {
    boolean INDEX_RECORDED = recordIndex();

    static boolean recordIndex() {
        Covode.recordClassIndex(22174);
        return true;
    }

    void bindFragment(NewShareHiddenFolderFragment newShareHiddenFolderFragment);
}
