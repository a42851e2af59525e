/*
 * Grid adapter for favorites that behaves like GridStyleAdapter, except that its items never show
 * a star.
 */
package com.bytedance.ee.bear.list.star;

import com.bytedance.covode.number.Covode;
import com.bytedance.ee.bear.list.list.GridStyleAdapter;

public class FavoriteGridStyleAdapter extends GridStyleAdapter {
    static {
        Covode.recordClassIndex(22331);
    }

    @Override
    protected boolean shouldShowStar() {
        return false;
    }

    public FavoriteGridStyleAdapter(String str, String str2) {
        super(str, str2);
    }
}
