/*
 * Bridge payload for the "more" menu: a hidden flag that closes it, plus normal and undo/redo item
 * lists.
 */
package com.bytedance.ee.bear.bitable.plugin.more;

import com.bytedance.covode.number.Covode;
import com.bytedance.ee.util.io.NonProguard;

import java.util.ArrayList;

public class BitableMoreModel implements NonProguard {
    public boolean hidden;
    public ArrayList<BitableMoreItemInfo> normalPart;
    public ArrayList<BitableMoreItemInfo> undoRedo;

    static {
        Covode.recordClassIndex(13450);
    }
}
