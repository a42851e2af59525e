package com.ss.android.lark.watermark.core;

import android.graphics.Bitmap;

/** Gets the bitmap with the watermark drawn over it, or null when none could be drawn. */
public interface IAttachToBitmapCallback {
    void onResult(Bitmap bitmap);
}
