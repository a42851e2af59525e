package bytedance.io;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Stands in for the maker's media file-system helper: creates a new MediaStore record for an
 * image or a video in the given volume, through the system's content resolver.
 */
public final class BdMediaFileSystem {
    private BdMediaFileSystem() {
    }

    public static Uri createImageUri(Context context, String name, String mimeType, String volumeName) {
        return insert(context, MediaStore.Images.Media.getContentUri(volumeName), name, mimeType);
    }

    public static Uri createVideoUri(Context context, String name, String mimeType, String volumeName) {
        return insert(context, MediaStore.Video.Media.getContentUri(volumeName), name, mimeType);
    }

    private static Uri insert(Context context, Uri collection, String name, String mimeType) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        return context.getContentResolver().insert(collection, values);
    }
}
