package com.ss.android.lark.sticker.dependency;

import android.content.Context;

import java.util.List;
import java.util.Map;

/** What the sticker module takes from the app: a context and the sticker image files. */
public interface IStickerModuleDependency {
    Context getContext();

    ResourceDependency getResourceDependency();

    /** The local image files of stickers, in a directory. */
    interface ResourceDependency {
        /** The stickers of the keys whose image lies in the directory, by key. */
        Map<String, StickerResource> getStickerResources(String dirPath, List<String> keys);

        /** Fetches the images of the keys that the directory lacks. */
        void prepareStickerResources(String dirPath, List<String> keys);
    }

    /** A sticker image on this device. */
    class StickerResource {
        public final String key;
        public final String filePath;

        public StickerResource(String key, String filePath) {
            this.key = key;
            this.filePath = filePath;
        }
    }
}
