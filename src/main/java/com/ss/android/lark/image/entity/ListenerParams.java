/*
 * Bundles, as read-only values, what a watcher of one image load needs: its business, where the
 * image shows, the image key and a Listener for the outcome. Builder setters return the builder
 * for chaining. Any field stays null when its setter is not called. build copies the current
 * values, so later setter calls leave instances already built unchanged.
 */
package com.ss.android.lark.image.entity;

import com.ss.android.lark.appreciablelib.Biz;
import com.ss.android.lark.image.api.DataSource;

/** What an image load is watched for: its business, where it shows, its key and its listener. */
public class ListenerParams {
    /** Where the image shows. */
    public enum FromType {
        CARD
    }

    /** Hears how the load ends. */
    public interface Listener {
        /**
         * Receives the resource and where it came from when the load succeeds; the model and
         * target arrive as plain Objects, so receivers cast them.
         */
        void onResourceReady(Object resource, Object model, Object target, DataSource dataSource, boolean isFirstResource);

        void onException(Exception exception);
    }

    private final Biz biz;
    private final FromType fromType;
    private final Listener listener;
    private final String imageKey;

    private ListenerParams(Builder builder) {
        this.biz = builder.biz;
        this.fromType = builder.fromType;
        this.listener = builder.listener;
        this.imageKey = builder.imageKey;
    }

    public Biz getBiz() {
        return biz;
    }

    public FromType getFromType() {
        return fromType;
    }

    public Listener getListener() {
        return listener;
    }

    public String getImageKey() {
        return imageKey;
    }

    public static class Builder {
        private Biz biz;
        private FromType fromType;
        private Listener listener;
        private String imageKey;

        public Builder setBiz(Biz biz) {
            this.biz = biz;
            return this;
        }

        public Builder setFromType(FromType fromType) {
            this.fromType = fromType;
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setImageKey(String imageKey) {
            this.imageKey = imageKey;
            return this;
        }

        public ListenerParams build() {
            return new ListenerParams(this);
        }
    }
}
