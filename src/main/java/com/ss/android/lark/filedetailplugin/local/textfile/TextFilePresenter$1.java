/*
 * Declares no members; its static initializer only calls Covode.recordClassIndex with a fixed
 * index.
 */
package com.ss.android.lark.filedetailplugin.local.textfile;

import com.bytedance.covode.number.Covode;

class TextFilePresenter$1 {
    static {
        Covode.recordClassIndex(91197);
    }
}
