package com.bytedance.ee.bear.list.share;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The main title of a list's header. */
public class HeaderTitle extends AppCompatTextView {
    public HeaderTitle(Context context) {
        super(context);
    }

    public HeaderTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMainTitle(String title) {
        setText(title);
        setVisibility(title == null ? GONE : VISIBLE);
    }
}
