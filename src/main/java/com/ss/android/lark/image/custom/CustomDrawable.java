package com.ss.android.lark.image.custom;

import android.graphics.drawable.Drawable;

/** A drawable that the image module decodes itself (such as an animated or tiled image). */
public abstract class CustomDrawable extends Drawable {
}
