/*
 * Serializable record of public fields: a crash count, two strings, a validity flag and a
 * string-to-integer map.
 */
package com.ss.android.lark.framework.assembly.crashmonitor;

import com.bytedance.covode.number.Covode;

import java.io.Serializable;
import java.util.HashMap;

public class CrashCountEntity implements Serializable {

    static {
        Covode.recordClassIndex(92148);
    }

    public String did;
    public int crashCount;
    public String date;
    public boolean isValid;
    /**
     * Starts as an empty map, so it is non-null after construction.
     */
    public HashMap<String, Integer> processInfo = new HashMap<>();
}
