/*
 * Holds one "more" menu entry: its id, display name and enabled flag.
 */
package com.bytedance.ee.bear.bitable.plugin.more;

import com.bytedance.covode.number.Covode;
import com.bytedance.ee.util.io.NonProguard;

public class BitableMoreItemInfo implements NonProguard {
    public boolean enable;
    public String id;
    public String name;

    static {
        Covode.recordClassIndex(13449);
    }
}
