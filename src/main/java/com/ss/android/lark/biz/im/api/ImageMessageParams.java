/*
 * Carries an uploaded image's key on top of the common message params. The Builder collects the
 * key and passes itself to the private constructor, which hands it to the base class before
 * copying the key. build() forwards to buildImageParams(), so code holding the generic builder
 * type still gets an ImageMessageParams.
 */
package com.ss.android.lark.biz.im.api;

import com.ss.android.lark.chat.entity.message.MessageParams;

/** An image message to send: the key of the uploaded image. */
public class ImageMessageParams extends MessageParams {
    private final String imageKey;

    private ImageMessageParams(Builder builder) {
        super(builder);
        this.imageKey = builder.imageKey;
    }

    public String getImageKey() {
        return imageKey;
    }

    public static class Builder extends MessageParams.Builder<Builder, ImageMessageParams> {
        private String imageKey;

        public Builder imageKey(String imageKey) {
            this.imageKey = imageKey;
            return this;
        }

        public ImageMessageParams buildImageParams() {
            return new ImageMessageParams(this);
        }

        @Override
        public ImageMessageParams build() {
            return buildImageParams();
        }
    }
}
