package com.ss.android.lark.mail.impl;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The mail module as its pages see it: the app context, whether this is a debug build, and the
 * loader of avatar images.
 */
public final class MailModule {
    private static final MailModule INSTANCE = new MailModule();

    private final ImageLoader imageLoader = new ImageLoader();

    private MailModule() {
    }

    public static MailModule getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return MailManager.getInstance().getContext();
    }

    public boolean isDebug() {
        return MailManager.getInstance().isDebug();
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /** Loads avatar images. */
    public static class ImageLoader {
        public void loadAvatar(Context context, String url, String avatarKey, ImageView target, int width, int height) {
            Glide.with(context).load(url).override(width, height).circleCrop().into(target);
        }
    }
}
