/*
 * Answers the photo picker's service calls. A few reach the app: getContext returns the
 * application, isFeatureGatingEnable asks FeatureGatingManager, both sendEvent calls report to
 * Statistics, and the message lookups go to ChatService's message service. Unserved calls that
 * take an IGetDataCallback call its onError with an ErrorResult carrying the shared UNAVAILABLE
 * text before they return, on the caller's thread. Other unserved calls return null, false or 0,
 * or return at once; those take no IGetDataCallback, and the download-authorization callback is
 * never called.
 */
package com.ss.android.lark.widget.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

import com.bytedance.lark.pb.basic.v1.ImageSet;
import com.bytedance.lark.pb.basic.v1.SerCrypto;
import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.norriren.framework.callback.ProgressCallback;
import com.ss.android.lark.audit.AuditRecord;
import com.ss.android.lark.chat.entity.message.Message;
import com.ss.android.lark.chat.entity.message.MessageIdentity;
import com.ss.android.lark.chat.entity.translate.TranslateLanguageSetting;
import com.ss.android.lark.featuregating.service.manager.FeatureGatingManager;
import com.ss.android.lark.im.sdk.service.ChatService;
import com.ss.android.lark.image.api.IRequestCreator;
import com.ss.android.lark.image.entity.ImageCacheKey;
import com.ss.android.lark.image.entity.ImageFormat;
import com.ss.android.lark.security.compliance.api.model.filepolicy.ValidateResult;
import com.ss.android.lark.statistics.Statistics;
import com.ss.android.lark.utils.LarkContext;
import com.ss.android.lark.widget.photo.preview.menu.action.DownloadAuthorizationCallback;
import com.ss.android.lark.widget.photo.preview.menu.action.DownloadAuthorizationEventType;
import com.ss.android.lark.widget.photopicker.entity.FileState;
import com.ss.android.lark.widget.photopicker.entity.Photo;
import com.ss.android.lark.widget.photopicker.PhotoPickerServices.ChatDependency;
import com.ss.android.lark.widget.photopicker.PhotoPickerServices.CipherDependency;
import com.ss.android.lark.widget.photopicker.PhotoPickerServices.DownloadProgressListener;
import com.ss.android.lark.widget.photopicker.PhotoPickerServices.ForwardDependency;
import com.ss.android.lark.widget.photopicker.PhotoPickerServices.TranslateDependency;

import org.json.JSONObject;

import java.io.File;
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * What the photo picker and preview ask of the app: its context, feature gates, hit points and
 * the IM SDK's messages. The modules behind the rest (the photo and video editors, QR decoding,
 * media downloads and audits, drive saving, translation) are not in this build: their calls do
 * nothing, answer no/none, or give the callback an error.
 */
public class PhotoPickerServiceImpl implements PhotoPickerServices.PhotoPickerService {
    /**
     * The one text carried by every ErrorResult this class makes for an unserved call, so a caller
     * cannot tell those calls apart by message.
     */
    private static final String UNAVAILABLE = "not available in this build";

    @Override
    public void addDownloadProgressListener(DownloadProgressListener listener) {
        // Not offered in this build.
    }

    @Override
    public void auditEvent(AuditRecord record) {
        // Not offered in this build.
    }

    @Override
    public void auditImageDownload(String imageKey) {
        // Not offered in this build.
    }

    @Override
    public void auditMediaDownload(String mediaKey) {
        // Not offered in this build.
    }

    /**
     * The callback gets neither true nor false, so whatever a caller does only from its result,
     * such as going on with the save, does not happen.
     */
    @Override
    public void checkDownloadAuthorizationAndShowWarningOnFailed(DownloadAuthorizationEventType eventType, String entityId, String chatId, String messageId, String senderId, String fileKey, String fileName, Context context, Integer scene, DownloadAuthorizationCallback callback) {
        // Not offered in this build.
    }

    @Override
    public boolean checkFileSaveToDriveAuthorizationAndShowToastOnFailed(String fileKey, Context context, Integer scene) {
        // false reads as not authorized; no toast is shown.
        return false;
    }

    @Override
    public void checkFileState(MessageIdentity messageIdentity, String fileKey, String sourceId, IGetDataCallback<FileState> callback) {
        // onError runs before this method returns, so a caller that sets up state after the call
        // sees the error first.
        callback.onError(new ErrorResult(UNAVAILABLE));
    }

    @Override
    public String decodeQRCode(Bitmap bitmap) {
        // Both decode calls return null whatever the input, so every image reads as having no
        // decodable code.
        return null;
    }

    @Override
    public String decodeQRCode(String path) {
        return null;
    }

    @Override
    public void downLoadMessageVideo(Context context, MessageIdentity messageIdentity, String key, String path, IGetDataCallback<String> callback, ProgressCallback progressCallback) {
        // The error is reported at once and progressCallback is never called, so no progress is
        // seen before the failure.
        callback.onError(new ErrorResult(UNAVAILABLE));
    }

    @Override
    public void downLoadMessageVideo(Context context, String chatId, MessageIdentity messageIdentity, String key, String path, IGetDataCallback<String> callback, ProgressCallback progressCallback) {
        callback.onError(new ErrorResult(UNAVAILABLE));
    }

    @Override
    public File downloadImage(IRequestCreator requestCreator, String key, String url, String entityId, String path, SerCrypto crypto, boolean isOrigin, boolean isSticker, boolean useCache, int size, boolean isSecret) {
        // Every downloadImage overload returns null without touching the network or the cache,
        // whatever crypto, size or format is asked for.
        return null;
    }

    @Override
    public File downloadImage(IRequestCreator requestCreator, String key, String url, String entityId, boolean isOrigin, int size) {
        return null;
    }

    @Override
    public File downloadImage(IRequestCreator requestCreator, String key, String url, String entityId, boolean isOrigin, boolean isSticker, boolean useCache, int width, int height, ImageFormat format, int quality, boolean isSecret) {
        return null;
    }

    @Override
    public File findImageFromCache(IRequestCreator requestCreator, ImageCacheKey cacheKey) {
        // Both cache lookups return null, so every key reads as not cached.
        return null;
    }

    @Override
    public File findImageFromCache(IRequestCreator requestCreator, String key, ImageCacheKey cacheKey, String entityId, String path, SerCrypto crypto, boolean isOrigin, int size) {
        return null;
    }

    @Override
    public TranslateDependency getASLTranslateDependency() {
        // Like the chat, cipher and forward dependency getters below, this gives null; calling
        // through it unchecked throws NullPointerException.
        return null;
    }

    @Override
    public String getAuditDisplayMsg(int code) {
        return null;
    }

    @Override
    public int getAuthorizatedDenyCode() {
        // 0 as the deny code, the same value getDenyCodeByFilePolicy returns.
        return 0;
    }

    @Override
    public ChatDependency getChatDependency() {
        return null;
    }

    @Override
    public CipherDependency getCipherDependency() {
        return null;
    }

    @Override
    public Context getContext() {
        // The application context lives as long as the process, so holding it keeps no activity
        // alive.
        return LarkContext.getApplication();
    }

    @Override
    public int getDenyCodeByFilePolicy() {
        return 0;
    }

    @Override
    public ForwardDependency getForwardDependency() {
        return null;
    }

    @Override
    public ByteString getInlinePreviewFromPb(ImageSet imageSet) {
        return null;
    }

    @Override
    public Message getMessageById(String messageId) {
        // A synchronous lookup; whatever the message service returns for the id is passed straight
        // back, unchecked.
        return ChatService.getMessageService().getMessage(messageId);
    }

    @Override
    public void getMessageById(String messageId, IGetDataCallback<Message> callback) {
        // Runs the synchronous lookup on the caller's thread and calls back before returning. A
        // RuntimeException becomes onError with the exception's message; one thrown by onSuccess
        // itself is caught too, so onError then follows onSuccess.
        try {
            callback.onSuccess(getMessageById(messageId));
        } catch (RuntimeException e) {
            callback.onError(new ErrorResult(e.getMessage()));
        }
    }

    @Override
    public String getSession() {
        return null;
    }

    @Override
    public void getTranslateLanguages(IGetDataCallback<TranslateLanguageSetting> callback) {
        // The translate-language callback only ever gets this error, never a setting.
        callback.onError(new ErrorResult(UNAVAILABLE));
    }

    @Override
    public String getUserId() {
        return null;
    }

    @Override
    public boolean isAuthorizationPassed(ValidateResult result) {
        // A null result counts as not passed; otherwise the result's own isAllow decides.
        return result != null && result.isAllow();
    }

    @Override
    public boolean isFeatureGatingEnable(String key) {
        // The key goes to FeatureGatingManager unchanged; the gate is asked on each call, not
        // cached here.
        return FeatureGatingManager.getInstance().isEnable(key);
    }

    @Override
    public boolean isPrimaryHost() {
        return false;
    }

    @Override
    public boolean isSimpleModeOn() {
        // isSimpleModeOn and the video checks below all answer false, so simple mode, video
        // caching, video editing and video download read as off.
        return false;
    }

    @Override
    public boolean isVideoCacheEnable() {
        return false;
    }

    @Override
    public boolean isVideoCanEdit(String path) {
        return false;
    }

    @Override
    public boolean isVideoDownloadEnable() {
        return false;
    }

    @Override
    public void onCheckedAuthorizationFailed(Context context, String message, DialogInterface.OnDismissListener onDismissListener) {
        // Not offered in this build.
    }

    @Override
    public void openFileDetail(Context context, Message message) {
        // Not offered in this build.
    }

    /**
     * Checking a photo or toggling its original flag does no preprocessing here; the photo objects
     * are left as they were.
     */
    @Override
    public void preprocessResourceOnCheck(Photo photo, boolean checked, boolean isOrigin, boolean fromPreview) {
        // Not offered in this build.
    }

    @Override
    public void preprocessResourceOnToggleOrigin(List<Photo> photos, boolean isOrigin, boolean fromPreview) {
        // Not offered in this build.
    }

    @Override
    public void removeDownloadProgressListener(DownloadProgressListener listener) {
        // Not offered in this build.
    }

    @Override
    public void saveImageToSticker(String imageKey, String path, IGetDataCallback<Boolean> callback) {
        // Like the save below, the sticker save fails at once through onError, so nothing is
        // written from path.
        callback.onError(new ErrorResult(UNAVAILABLE));
    }

    @Override
    public void saveToNutStore(MessageIdentity messageIdentity, String fileKey, IGetDataCallback<String> callback) {
        callback.onError(new ErrorResult(UNAVAILABLE));
    }

    @Override
    public void sendEvent(String eventName) {
        // Both sendEvent calls pass the name, and params when given, straight to Statistics.
        Statistics.sendEvent(eventName);
    }

    @Override
    public void sendEvent(String eventName, JSONObject params) {
        Statistics.sendEvent(eventName, params);
    }

    @Override
    public void showResourceDeletedByAdminDialog(Context context, boolean isImage, DialogInterface.OnDismissListener onDismissListener) {
        // Not offered in this build.
    }

    /**
     * The editor calls below open nothing, so no result arrives later for their requestCode.
     */
    @Override
    public void startEditVideoFromAlbum(Activity activity, String path) {
        // Not offered in this build.
    }

    @Override
    public void startPhotoEditorActivity(Context context, Fragment fragment, int requestCode, String path, String outputPath, String chatId, boolean isOrigin, boolean fromPreview, String messageId, String sourceId, String scene) {
        // Not offered in this build.
    }

    @Override
    public void startPhotoEditorActivityFromPicker(Context context, Fragment fragment, int requestCode, String path, String outputPath) {
        // Not offered in this build.
    }

    @Override
    public void startPhotoEditorActivityFromPreview(Context context, Fragment fragment, int requestCode, String path, String outputPath, boolean isOrigin, boolean fromPreview, String messageId, String sourceId, String scene) {
        // Not offered in this build.
    }

    @Override
    public void startPhotoEditorActivityFromTakePicture(Context context, Fragment fragment, int requestCode, String path, String outputPath, boolean isOrigin, boolean fromPreview, String scene) {
        // Not offered in this build.
    }

    @Override
    public Map<String, Message> syncGetMessageByIds(List<String> messageIds) {
        // One batch call to the message service; its map, keyed as it returns it, is handed back
        // unchanged.
        return ChatService.getMessageService().getMessagesByIds(messageIds);
    }
}
