/*
 * Collects the settings of one image load and turns them into a Glide request only when a terminal
 * call runs. Setters store the model, the bitmap-or-drawable choice, error fallbacks, size and
 * listener in fields, and fold display settings into one RequestOptions. Both into methods pass
 * through build, which wraps the app's RequestListener in a Glide listener. downloadOnly and
 * getBitmap make their own requests from the model. TargetAdapter carries Glide's results back to
 * the app's Target, so every setting must come before the terminal call.
 */
package com.ss.android.lark.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ss.android.lark.image.api.DataSource;
import com.ss.android.lark.image.api.IRequestCreator;
import com.ss.android.lark.image.api.RequestListener;
import com.ss.android.lark.image.api.Target;

import java.io.File;
import java.util.concurrent.ExecutionException;

/**
 * IRequestCreator carried out by Glide.
 */
class GlideRequestCreator implements IRequestCreator {
    private final Context context;
    private final RequestManager requestManager;
    private Object model;
    private boolean asBitmap;
    private RequestOptions options = new RequestOptions();
    private Drawable errorDrawable;
    private int errorRes;
    /**
     * Stays SIZE_ORIGINAL until override is called; into(Target) hands these to TargetAdapter as
     * the size Glide loads at.
     */
    private int width = com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;
    private int height = com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;
    private RequestListener<Object, Object> listener;

    GlideRequestCreator(Context context) {
        this.context = context;
        // Glide.with ties this creator's requests to the lifecycle of the given context.
        this.requestManager = Glide.with(context);
    }

    @Override
    public IRequestCreator load(Object model) {
        this.model = model;
        return this;
    }

    @Override
    public IRequestCreator isAsync(boolean async) {
        return this;
    }

    @Override
    public IRequestCreator asDrawable() {
        asBitmap = false;
        return this;
    }

    @Override
    public IRequestCreator asBitmap() {
        asBitmap = true;
        return this;
    }

    @Override
    public IRequestCreator placeholder(Drawable placeholder) {
        options = options.placeholder(placeholder);
        return this;
    }

    @Override
    public IRequestCreator error(Drawable errorDrawable) {
        // Kept beside the option so getBitmap can draw it itself after a failed load; there it
        // takes precedence over errorRes.
        this.errorDrawable = errorDrawable;
        options = options.error(errorDrawable);
        return this;
    }

    @Override
    public IRequestCreator error(int errorRes) {
        // getBitmap reads zero as no error resource.
        this.errorRes = errorRes;
        options = options.error(errorRes);
        return this;
    }

    @Override
    public IRequestCreator override(int width, int height) {
        // Stored as well as set on the options, because into(Target) passes the size to
        // TargetAdapter, which Glide asks for the size to load.
        this.width = width;
        this.height = height;
        options = options.override(width, height);
        return this;
    }

    @Override
    public IRequestCreator centerCrop() {
        options = options.centerCrop();
        return this;
    }

    @Override
    public IRequestCreator transform(Transformation<Bitmap> transformation) {
        options = options.transform(transformation);
        return this;
    }

    @Override
    public IRequestCreator dontAnimate(boolean dontAnimate) {
        if (dontAnimate) {
            options = options.dontAnimate();
        }
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public IRequestCreator listener(RequestListener<?, ?> listener) {
        this.listener = (RequestListener<Object, Object>) listener;
        return this;
    }

    @Override
    public void into(ImageView view) {
        // No app Target exists here, so a listener receives null as its target.
        build(null).into(view);
    }

    @Override
    public void into(Target<?> target) {
        build(target).into(new TargetAdapter<>(target, width, height));
    }

    @Override
    public void downloadOnly(Target<File> target) {
        // Uses only the model, at original size; the options, listener and bitmap choice set on
        // this creator play no part.
        requestManager.downloadOnly().load(model).into(new TargetAdapter<>(target,
                com.bumptech.glide.request.target.Target.SIZE_ORIGINAL, com.bumptech.glide.request.target.Target.SIZE_ORIGINAL));
    }

    @Override
    public Bitmap getBitmap(int width, int height) throws InterruptedException, ExecutionException {
        try {
            // get() blocks until Glide finishes; a failed load arrives as ExecutionException, and
            // an interrupt propagates as InterruptedException.
            return requestManager.asBitmap().load(model).apply(options).submit(width, height).get();
        } catch (ExecutionException e) {
            // errorDrawable is tried first, then errorRes; with neither, the original failure is
            // rethrown.
            Drawable fallback = errorDrawable != null ? errorDrawable
                    : errorRes != 0 ? ContextCompat.getDrawable(context, errorRes) : null;
            if (fallback == null) {
                throw e;
            }
            // The fallback is stretched over a new bitmap of the requested size; for example, 120
            // by 80 gives a 120x80 ARGB_8888 bitmap with the drawable's bounds set to 0,0,120,80.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            fallback.setBounds(0, 0, width, height);
            fallback.draw(new Canvas(bitmap));
            return bitmap;
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private RequestBuilder<Object> build(Target<?> userTarget) {
        RequestBuilder builder = asBitmap ? requestManager.asBitmap() : requestManager.asDrawable();
        builder = builder.load(model).apply(options);
        // Copied into a final local so the Glide listener below can capture it; it is the listener
        // set when build runs.
        RequestListener<Object, Object> watcher = listener;
        if (watcher != null) {
            builder = builder.listener(new com.bumptech.glide.request.RequestListener<Object>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model,
                                            com.bumptech.glide.request.target.Target<Object> target, boolean isFirstResource) {
                    // The boolean goes back to Glide; true marks the failure as handled, and the
                    // target's onLoadFailed is not called.
                    return watcher.onLoadFailed(e, model, (Target) userTarget, isFirstResource);
                }

                @Override
                public boolean onResourceReady(Object resource, Object model,
                                               com.bumptech.glide.request.target.Target<Object> target,
                                               com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                    // Glide's DataSource is turned into the app's enum by constant name; valueOf
                    // throws on a name the app's enum lacks.
                    return watcher.onResourceReady(resource, model, (Target) userTarget,
                            DataSource.valueOf(dataSource.name()), isFirstResource);
                }
            });
        }
        return builder;
    }

    /** Hands Glide's results on to the app's target. */
    private static final class TargetAdapter<R> extends CustomTarget<R> {
        private final Target<R> target;

        @SuppressWarnings("unchecked")
        TargetAdapter(Target<?> target, int width, int height) {
            super(width, height);
            // The unchecked cast requires the app target to accept what the request yields: a
            // Drawable, a Bitmap after asBitmap, or a File from downloadOnly.
            this.target = (Target<R>) target;
        }

        @Override
        public void onResourceReady(R resource, Transition<? super R> transition) {
            target.onResourceReady(resource);
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            target.onLoadFailed(errorDrawable);
        }

        /**
         * Clearing is not passed on, so the app's Target hears only of success or failure.
         */
        @Override
        public void onLoadCleared(Drawable placeholder) {
        }
    }
}
