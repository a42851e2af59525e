package com.ss.android.lark.widget.light.click;

import android.view.View;

/** Told of a tap on an image of rich text. */
public interface OnImageClickListener {
    void onImageClick(View view, ImageClickInfo imageClickInfo);
}
