/*
 * Callback through which the end of a recording is reported with an integer result code and a file
 * path.
 */
package com.ss.android.lark.audio.opus;

import com.bytedance.covode.number.Covode;

public interface OpusRecordListener {
    boolean begin$ = begin$();

    static boolean begin$() {
        Covode.recordClassIndex(64336);
        return true;
    }

    void onRecordStop(int resultCode, String filePath);
}
