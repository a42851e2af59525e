package com.ss.android.lark.image.api;

import android.graphics.drawable.Drawable;

/**
 * Receives a loaded image, or the error drawable when loading failed.
 */
public interface Target<T> {
    void onResourceReady(T resource);

    void onLoadFailed(Drawable errorDrawable);
}
