/*
 * Describes one image to upload; it is built through its Builder and cannot change after build.
 * The checks and the engine read path, and the engine also sends type and isOrigin, while biz,
 * scene and tag are only stored here. Builder fields start as null, type 0 and isOrigin false.
 * build() validates none of them, so a missing path is first caught by the file check.
 */
package com.ss.android.lark.image.uploader.entity;

import com.ss.android.lark.appreciablelib.Biz;
import com.ss.android.lark.appreciablelib.Scene;

/** One image to upload: its file, and what it is for (business, page, type, tag, original). */
public class UploadImage {
    private final String path;
    private final Biz biz;
    private final Scene scene;
    private final int type;
    private final String tag;
    private final boolean isOrigin;

    /**
     * Copies each builder field, so changing the builder after build() does not affect this image.
     */
    private UploadImage(Builder builder) {
        this.path = builder.path;
        this.biz = builder.biz;
        this.scene = builder.scene;
        this.type = builder.type;
        this.tag = builder.tag;
        this.isOrigin = builder.isOrigin;
    }

    public String getPath() {
        return path;
    }

    public Biz getBiz() {
        return biz;
    }

    public Scene getScene() {
        return scene;
    }

    public int getType() {
        return type;
    }

    public String getTag() {
        return tag;
    }

    public boolean isOrigin() {
        return isOrigin;
    }

    public static class Builder {
        private String path;
        private Biz biz;
        private Scene scene;
        private int type;
        private String tag;
        private boolean isOrigin;

        public Builder path(String path) {
            this.path = path;
            return this;
        }

        public Builder biz(Biz biz) {
            this.biz = biz;
            return this;
        }

        public Builder scene(Scene scene) {
            this.scene = scene;
            return this;
        }

        public Builder type(int type) {
            this.type = type;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder isOrigin(boolean isOrigin) {
            this.isOrigin = isOrigin;
            return this;
        }

        /**
         * May be called more than once. Each call gives a new image with the builder's current
         * values.
         */
        public UploadImage build() {
            return new UploadImage(this);
        }
    }
}
