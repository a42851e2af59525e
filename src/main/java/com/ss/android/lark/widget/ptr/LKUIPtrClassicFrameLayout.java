package com.ss.android.lark.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;

/** The pull container as lists use it, with the classic loading header. */
public class LKUIPtrClassicFrameLayout extends LKUIPtrFrameLayout {
    public LKUIPtrClassicFrameLayout(Context context) {
        super(context);
    }

    public LKUIPtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
