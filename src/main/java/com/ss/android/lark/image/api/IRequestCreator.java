package com.ss.android.lark.image.api;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;

import java.io.File;
import java.util.concurrent.ExecutionException;

/**
 * Describes one image load step by step (what, how large, how shown), then starts it into a view
 * or a target.
 */
public interface IRequestCreator {
    /** The model: a url, a file, a resource id, an EncryptImage, an AvatarImage... */
    IRequestCreator load(Object model);

    /** A hint whether the load may run off the calling thread; loads always complete asynchronously. */
    IRequestCreator isAsync(boolean async);

    IRequestCreator asDrawable();

    IRequestCreator asBitmap();

    IRequestCreator placeholder(Drawable placeholder);

    IRequestCreator error(Drawable errorDrawable);

    IRequestCreator error(int errorRes);

    IRequestCreator override(int width, int height);

    IRequestCreator centerCrop();

    IRequestCreator transform(Transformation<Bitmap> transformation);

    IRequestCreator dontAnimate(boolean dontAnimate);

    IRequestCreator listener(RequestListener<?, ?> listener);

    void into(ImageView view);

    /** Delivers the image (a Drawable, or a Bitmap after asBitmap) to the target. */
    void into(Target<?> target);

    /** Downloads the image's file without decoding it. */
    void downloadOnly(Target<File> target);

    /**
     * Loads the bitmap at this size and waits for it; must not be called on the main thread. A
     * failed load gives the error drawable drawn at that size when one was set.
     */
    Bitmap getBitmap(int width, int height) throws InterruptedException, ExecutionException;
}
