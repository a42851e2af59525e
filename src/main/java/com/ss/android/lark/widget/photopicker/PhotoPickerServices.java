/*
 * Defines the contracts a photo picker and preview module uses to reach features it does not
 * implement itself: image and video download, cache lookup, decryption, audit, download
 * authorization, message lookup, translation, forwarding and editor launch. The central
 * PhotoPickerService also hands out the translate, chat, cipher and forward sub-dependencies
 * through its getters, and progress and decryption results come back through the small listener
 * and callback interfaces. getService resolves one implementation through ClaymoreServiceLoader
 * and caches it in a static field, so callers should obtain the service through getService rather
 * than reading the field, which stays null until the first successful lookup.
 */
package com.ss.android.lark.widget.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.i18n.claymore.ClaymoreServiceLoader;
import com.bytedance.lark.pb.basic.v1.ImageSet;
import com.bytedance.lark.pb.basic.v1.SerCrypto;
import com.norriren.framework.callback.IGetDataCallback;
import com.norriren.framework.callback.ProgressCallback;
import com.ss.android.lark.audit.AuditRecord;
import com.ss.android.lark.chat.entity.message.Message;
import com.ss.android.lark.chat.entity.message.MessageIdentity;
import com.ss.android.lark.chat.entity.message.content.ImageContent;
import com.ss.android.lark.chat.entity.message.content.StickerContent;
import com.ss.android.lark.chat.entity.translate.TranslateLanguageSetting;
import com.ss.android.lark.image.api.IRequestCreator;
import com.ss.android.lark.image.entity.ImageFormat;
import com.ss.android.lark.image.entity.ImageCacheKey;
import com.ss.android.lark.security.compliance.api.model.filepolicy.ValidateResult;
import com.ss.android.lark.widget.photo.preview.menu.action.DownloadAuthorizationCallback;
import com.ss.android.lark.widget.photo.preview.menu.action.DownloadAuthorizationEventType;
import com.ss.android.lark.widget.photopicker.entity.FileState;
import com.ss.android.lark.widget.photopicker.entity.Photo;

import java.io.File;
import java.util.List;
import java.util.Map;

import okio.ByteString;

import org.json.JSONObject;

public class PhotoPickerServices {
    /**
     * Handed to every PatchProxy.proxy call in getService along with a constant id, so the proxy
     * can take part in deciding whether to supply a result.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Must stay volatile for the double-checked locking in getService: a thread that sees a
     * non-null reference outside the lock also sees the fully assigned value. Anything in this
     * package that assigns the field directly skips the loader.
     */
    static volatile PhotoPickerService service;

    /**
     * Offers decryption in two forms: a blocking one that returns the resulting File or throws,
     * and one that reports its outcome through DownloadCallback2's onSuccess or onError.
     */
    public interface CipherDependency {
        /**
         * The initializer runs begin$ when the interface is initialized, so Covode records the
         * class index; the stored value is always true. Every nested interface here repeats this
         * pattern with its own index.
         */
        boolean begin$ = begin$();

        static boolean begin$() {
            Covode.recordClassIndex(149452);
            return true;
        }

        File decrypt(File file, boolean deleteSource) throws Exception;

        void decrypt(File file, boolean deleteSource, DownloadCallback2 callback);

        boolean isEnabled();
    }

    /**
     * Obtained through getService. Besides its own operations, getASLTranslateDependency,
     * getChatDependency, getCipherDependency and getForwardDependency return the other dependency
     * interfaces declared in this class.
     */
    public interface PhotoPickerService {
        boolean begin$ = begin$();

        static boolean begin$() {
            Covode.recordClassIndex(149453);
            return true;
        }

        /**
         * Pairs with removeDownloadProgressListener; a listener registered here receives
         * onProgress calls until it is removed.
         */
        void addDownloadProgressListener(DownloadProgressListener listener);

        void auditEvent(AuditRecord record);

        void auditImageDownload(String imageKey);

        void auditMediaDownload(String mediaKey);

        void checkDownloadAuthorizationAndShowWarningOnFailed(DownloadAuthorizationEventType eventType, String entityId,
                String chatId, String messageId, String senderId, String fileKey, String fileName, Context context,
                Integer scene, DownloadAuthorizationCallback callback);

        boolean checkFileSaveToDriveAuthorizationAndShowToastOnFailed(String fileKey, Context context, Integer scene);

        void checkFileState(MessageIdentity messageIdentity, String fileKey, String sourceId,
                IGetDataCallback<FileState> callback);

        String decodeQRCode(Bitmap bitmap);

        String decodeQRCode(String path);

        void downLoadMessageVideo(Context context, MessageIdentity messageIdentity, String key, String path,
                IGetDataCallback<String> callback, ProgressCallback progressCallback);

        void downLoadMessageVideo(Context context, String chatId, MessageIdentity messageIdentity, String key,
                String path, IGetDataCallback<String> callback, ProgressCallback progressCallback);

        /**
         * The three downloadImage overloads return the File directly; this one takes a path, a
         * SerCrypto and a single size, while the last takes width, height, format and quality
         * instead.
         */
        File downloadImage(IRequestCreator requestCreator, String key, String url, String entityId, String path,
                SerCrypto crypto, boolean isOrigin, boolean isSticker, boolean useCache, int size, boolean isSecret);

        File downloadImage(IRequestCreator requestCreator, String key, String url, String entityId, boolean isOrigin,
                int size);

        File downloadImage(IRequestCreator requestCreator, String key, String url, String entityId, boolean isOrigin,
                boolean isSticker, boolean useCache, int width, int height, ImageFormat format, int quality,
                boolean isSecret);

        /**
         * The shorter overload looks up by cache key alone; the longer one also takes the image
         * key, entity, path, crypto, origin flag and size.
         */
        File findImageFromCache(IRequestCreator requestCreator, ImageCacheKey cacheKey);

        File findImageFromCache(IRequestCreator requestCreator, String key, ImageCacheKey cacheKey, String entityId,
                String path, SerCrypto crypto, boolean isOrigin, int size);

        TranslateDependency getASLTranslateDependency();

        String getAuditDisplayMsg(int code);

        int getAuthorizatedDenyCode();

        ChatDependency getChatDependency();

        CipherDependency getCipherDependency();

        Context getContext();

        int getDenyCodeByFilePolicy();

        ForwardDependency getForwardDependency();

        ByteString getInlinePreviewFromPb(ImageSet imageSet);

        /**
         * Blocking single-message lookup; the next overload delivers the same lookup through an
         * IGetDataCallback, and syncGetMessageByIds handles a list at once.
         */
        Message getMessageById(String messageId);

        void getMessageById(String messageId, IGetDataCallback<Message> callback);

        String getSession();

        void getTranslateLanguages(IGetDataCallback<TranslateLanguageSetting> callback);

        String getUserId();

        boolean isAuthorizationPassed(ValidateResult result);

        boolean isFeatureGatingEnable(String key);

        boolean isPrimaryHost();

        boolean isSimpleModeOn();

        boolean isVideoCacheEnable();

        boolean isVideoCanEdit(String path);

        boolean isVideoDownloadEnable();

        void onCheckedAuthorizationFailed(Context context, String message,
                DialogInterface.OnDismissListener onDismissListener);

        void openFileDetail(Context context, Message message);

        /**
         * Called when one photo is checked or unchecked; the next method covers a list of photos
         * when the origin flag is toggled.
         */
        void preprocessResourceOnCheck(Photo photo, boolean checked, boolean isOrigin, boolean fromPreview);

        void preprocessResourceOnToggleOrigin(List<Photo> photos, boolean isOrigin, boolean fromPreview);

        void removeDownloadProgressListener(DownloadProgressListener listener);

        void saveImageToSticker(String imageKey, String path, IGetDataCallback<Boolean> callback);

        void saveToNutStore(MessageIdentity messageIdentity, String fileKey, IGetDataCallback<String> callback);

        void sendEvent(String eventName);

        void sendEvent(String eventName, JSONObject params);

        void showResourceDeletedByAdminDialog(Context context, boolean isImage,
                DialogInterface.OnDismissListener onDismissListener);

        void startEditVideoFromAlbum(Activity activity, String path);

        /**
         * Each of the four editor-launch variants takes a Context, a Fragment and a requestCode;
         * they differ in which of the chat, message, source and scene identifiers and flags they
         * accept.
         */
        void startPhotoEditorActivity(Context context, Fragment fragment, int requestCode, String path,
                String outputPath, String chatId, boolean isOrigin, boolean fromPreview, String messageId,
                String sourceId, String scene);

        void startPhotoEditorActivityFromPicker(Context context, Fragment fragment, int requestCode, String path,
                String outputPath);

        void startPhotoEditorActivityFromPreview(Context context, Fragment fragment, int requestCode, String path,
                String outputPath, boolean isOrigin, boolean fromPreview, String messageId, String sourceId,
                String scene);

        void startPhotoEditorActivityFromTakePicture(Context context, Fragment fragment, int requestCode,
                String path, String outputPath, boolean isOrigin, boolean fromPreview, String scene);

        Map<String, Message> syncGetMessageByIds(List<String> messageIds);
    }

    public interface TranslateDependency {
        boolean begin$ = begin$();

        static boolean begin$() {
            Covode.recordClassIndex(149450);
            return true;
        }

        void translate(String text);

        void translate(String text, String targetLanguage);

        void cancelTranslate(String text);
    }

    public interface ChatDependency {
        boolean begin$ = begin$();

        static boolean begin$() {
            Covode.recordClassIndex(149451);
            return true;
        }

        Boolean isEnabled();

        void jumpToChat(Context context, Message message);

        void showImageDetail(Context context, ImageContent imageContent);

        void locateMessage(Context context, Message message);
    }

    /**
     * Result callback for CipherDependency's asynchronous decrypt: a File on success, an Exception
     * on failure.
     */
    public interface DownloadCallback2 {
        boolean begin$ = begin$();

        static boolean begin$() {
            Covode.recordClassIndex(149449);
            return true;
        }

        void onSuccess(File file);

        void onError(Exception exception);
    }

    public interface DownloadProgressListener {
        boolean begin$ = begin$();

        static boolean begin$() {
            Covode.recordClassIndex(149455);
            return true;
        }

        /**
         * Reports progress for the download named by key, with both an int progress value and the
         * current and total counts as longs.
         */
        void onProgress(String key, int progress, long current, long total);
    }

    public interface ForwardDependency {
        boolean begin$ = begin$();

        static boolean begin$() {
            Covode.recordClassIndex(149454);
            return true;
        }

        void forwardImage(Context context, ImageContent imageContent);

        void forwardSticker(Context context, String chatId, StickerContent stickerContent);
    }

    static {
        // Records the outer class index when PhotoPickerServices is first initialized.
        Covode.recordClassIndex(149448);
    }

    // Lazily loads the first registered service implementation.
    public static PhotoPickerService getService() {
        // The proxy is consulted first with no arguments; when it reports support, its result is
        // cast and returned, and neither the cache nor the loader is touched.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 348379);
        if (proxy.isSupported) {
            return (PhotoPickerService) proxy.result;
        }
        // Unsynchronized first check, so calls after a successful lookup never take the lock.
        if (service == null) {
            // Locking on the class object serializes the first lookup across threads.
            synchronized (PhotoPickerServices.class) {
                // Re-checked inside the lock because two threads can both pass the outer check;
                // the second thread to enter then finds the value already set and skips loading.
                if (service == null) {
                    // Takes the first implementation the loader finds for PhotoPickerService. A
                    // null result is stored as-is, so the next call repeats the whole lookup
                    // instead of caching the absence.
                    service = ClaymoreServiceLoader.loadFirst(PhotoPickerService.class);
                }
            }
        }
        // Read once from the volatile field; may be null if the loader yielded nothing.
        return service;
    }
}
