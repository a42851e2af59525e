/*
 * Teaches Glide to load EncryptImage models. registerComponents puts a loader factory for that
 * model type ahead of the others, the loader describes each load with the image itself as cache
 * key, and the fetcher asks the SDK for the bytes. Glide then decodes those bytes like any other
 * ByteBuffer. applyOptions changes nothing, so Glide's default settings hold.
 */
package com.ss.android.lark.image;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Priority;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.signature.ObjectKey;
import com.bytedance.lark.pb.basic.v1.Command;
import com.bytedance.lark.pb.media.v1.GetImageRequest;
import com.bytedance.lark.pb.media.v1.GetImageResponse;
import com.ss.android.lark.image.entity.EncryptImage;
import com.ss.android.lark.sdk.SdkSender;

import java.nio.ByteBuffer;

/**
 * The app's Glide module (named in the manifest): an EncryptImage loads the bytes of the image
 * that the server keeps under its key, through the SDK.
 */
@SuppressWarnings("deprecation")
public class LarkGlideModule implements GlideModule {
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // prepend makes Glide try this loader before any other registered for EncryptImage to
        // ByteBuffer.
        registry.prepend(EncryptImage.class, ByteBuffer.class, new ModelLoaderFactory<EncryptImage, ByteBuffer>() {
            @NonNull
            @Override
            public ModelLoader<EncryptImage, ByteBuffer> build(@NonNull MultiModelLoaderFactory multiFactory) {
                return new EncryptImageLoader();
            }

            @Override
            public void teardown() {
            }
        });
    }

    private static final class EncryptImageLoader implements ModelLoader<EncryptImage, ByteBuffer> {
        @Override
        public LoadData<ByteBuffer> buildLoadData(@NonNull EncryptImage model, int width, int height, @NonNull Options options) {
            // ObjectKey relies on EncryptImage's equals and hashCode, so two images with the same
            // key share one source cache key; width and height are not part of it.
            return new LoadData<>(new ObjectKey(model), new EncryptImageFetcher(model));
        }

        @Override
        public boolean handles(@NonNull EncryptImage model) {
            // Every EncryptImage is accepted; an unknown key shows only when the fetch fails.
            return true;
        }
    }

    /** Asks the server for the image's bytes; an error (such as an unknown key) fails the load. */
    private static final class EncryptImageFetcher implements DataFetcher<ByteBuffer> {
        private final EncryptImage image;

        EncryptImageFetcher(EncryptImage image) {
            this.image = image;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super ByteBuffer> callback) {
            // This is a blocking SDK round trip; Glide calls loadData off the main thread, so
            // waiting here is allowed.
            SdkSender.Response<GetImageResponse> response = SdkSender.syncSendMayError(Command.GET_IMAGE,
                    new GetImageRequest.Builder().key(image.getEncryptKey()), GetImageResponse.ADAPTER::decode);
            // An error ends the load through onLoadFailed, and Glide reports the failure to the
            // request's listener and target.
            if (response.error != null) {
                callback.onLoadFailed(response.error);
            } else {
                callback.onDataReady(ByteBuffer.wrap(response.result.image.toByteArray()));
            }
        }

        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @NonNull
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // REMOTE tells Glide the bytes came over the network, which steers how its disk cache
            // stores them.
            return DataSource.REMOTE;
        }
    }
}
