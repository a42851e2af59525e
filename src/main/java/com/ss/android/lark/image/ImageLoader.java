package com.ss.android.lark.image;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.ss.android.lark.image.api.IRequestCreator;

/**
 * The app's image loader: ImageLoader.with(context).load(model)...into(view).
 */
public class ImageLoader {
    public static IRequestCreator with(Context context) {
        return new GlideRequestCreator(context);
    }

    /** Cancels the view's pending load and frees what it showed. */
    public static void clear(View view) {
        Glide.with(view).clear(view);
    }
}
