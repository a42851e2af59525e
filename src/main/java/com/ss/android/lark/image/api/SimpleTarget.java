package com.ss.android.lark.image.api;

import android.graphics.drawable.Drawable;

/**
 * A target that does nothing until a subclass overrides what it needs.
 */
public abstract class SimpleTarget<T> implements Target<T> {
    @Override
    public void onResourceReady(T resource) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }
}
