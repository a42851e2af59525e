package com.ss.android.lark.image.api;

/**
 * Watches one image load (model type T, resource type R). Returning true from a callback means
 * the listener handled it, and the target is not told.
 */
public interface RequestListener<T, R> {
    boolean onLoadFailed(Exception e, T model, Target<R> target, boolean isFirstResource);

    boolean onResourceReady(R resource, T model, Target<R> target, DataSource dataSource, boolean isFirstResource);
}
