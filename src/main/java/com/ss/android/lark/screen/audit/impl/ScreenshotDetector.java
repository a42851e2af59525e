/*
 * Watches the device's external image and video media for new screenshots and screen recordings,
 * and reports them for audit. start checks the storage permission, asking for it if needed. Once
 * the permission is held, it registers two content observers on the main looper. Each change is
 * deduplicated by URI and handed to handleMediaContentChange. That method reads the first matching
 * row, matches its name or path against keyword and suffix sets, and calls uploadData. uploadData
 * resolves a page name through PageNameResolver and always sends a hit point. It sends an audit
 * event only when the settings config lists that page. stop unregisters the observers, clears all
 * the fields and marks the shared ScreenAuditState as stopped.
 */
package com.ss.android.lark.screen.audit.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;

import com.bytedance.covode.number.Covode;
import com.bytedance.helios.statichook.a.d_2;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.i18n.claymore.ClaymoreImpl;
import com.bytedance.i18n.claymore.ClaymoreServiceLoader;
import com.bytedance.supervisor.token.Token;
import com.ss.android.lark.appsetting.api.SettingManager;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.permission.StoragePermissionUtils;
import com.ss.android.lark.permission.rxPermission.RxPermissions;
import com.ss.android.lark.screen.audit.api.ScreenDetector;
import com.ss.android.lark.screen.audit.api.ScreenAuditDependency;
import com.ss.android.lark.screen.audit.impl.statistics.ScreenAuditHitPoint;
import com.obralix.lark.component.logger.trace.LogTrace;

import java.util.HashSet;
import java.util.Set;

@ClaymoreImpl(ScreenDetector.class)
public class ScreenshotDetector implements ScreenDetector {
    /**
     * Sent with the permission request in requestPermissions.
     */
    private final Token sensitiveAPIToken = new Token("LARK-PSDA-scs_screen_audit_request_permissions");

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Taken from the dependency's context in detectScreenshots and set back to null by stop, so it
     * exists only while detection is registered.
     */
    private ContentResolver mContentResolver;
    @Nullable
    private ContentObserver mImagesContentObserver;//监听本地应用的图片内容
    @Nullable
    private ContentObserver mVideoContentObserver;// 监听本地应用的视频内容
    /**
     * Rebuilt on every media change by initHitData and set to null by stop, like the two suffix
     * sets below.
     */
    @Nullable
    private Set<String> mKeywordScreen;//匹配字段
    @Nullable
    private Set<String> mSuffixImage;//需要检测的图片类型的结尾
    @Nullable
    private Set<String> mSuffixVideo;//需要检测的视频类型的结尾
    /**
     * Set only by the first start after a stop, filled from the dependency's top activity in
     * uploadData when empty, and cleared by stop; it also decides whether a late permission grant
     * starts detection.
     */
    private Activity mCurrentActivity;
    /**
     * The last URI handled, compared in onChange to drop repeated callbacks for the same media
     * item; stop resets it to "".
     */
    public String mCurrentUriStr;

    static {
        Covode.recordClassIndex(135803);
    }

    /**
     * Builds the observers early; stop sets them to null, and detectScreenshots calls the same
     * check again to rebuild them.
     */
    public ScreenshotDetector() {
        checkMediaContentObserverInit();
    }

    /**
     * Creates only the observers that are missing. Each gets a handler on the main looper, so
     * onChange runs on the main thread.
     */
    private void checkMediaContentObserverInit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 311353).isSupported) {
            return;
        }
        if (mImagesContentObserver == null) {
            mImagesContentObserver =
                    new MediaContentObserver(new Handler(Looper.getMainLooper()));
        }
        if (mVideoContentObserver == null) {
            mVideoContentObserver =
                    new MediaContentObserver(new Handler(Looper.getMainLooper()));
        }
    }

    /**
     * One class serves both images and videos; the media type is worked out later from the file
     * name, not from which observer fired.
     */
    private class MediaContentObserver extends ContentObserver {
        public static ChangeQuickRedirect changeQuickRedirect;

        static {
            Covode.recordClassIndex(135807);
        }

        MediaContentObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            if (PatchProxy.proxy(new Object[]{Byte.valueOf(selfChange ? (byte) 1 : (byte) 0), uri}, this, changeQuickRedirect, false, 311345).isSupported) {
                return;
            }
            // The steps below drop null URIs and repeats before any query is made; exceptions from
            // handling are caught here so the callback never throws.
            super.onChange(selfChange, uri);
            if (null == uri) {
                LogTrace.record("modules/biz/ka/screen-audit-impl/",
                        "ScreenshotDetector$MediaContentObserver", "444");
                Log.e("ScreenAudit_ScreenshotDetector", "failed to handleMediaContentChange, uri is null.");
                return;
            }
            // 防止多次回调导致的问题
            if (TextUtils.equals(mCurrentUriStr, uri.toString())) {
                LogTrace.record("modules/biz/ka/screen-audit-impl/",
                        "ScreenshotDetector$MediaContentObserver", "448");
                Log.i("ScreenAudit_ScreenshotDetector",
                        "failed to handleMediaContentChange, onChange() fires multiple times, uri: " + uri);
                return;
            }
            // The URI is recorded before handling, so a change whose handling threw is not tried
            // again if the same URI fires once more.
            mCurrentUriStr = uri.toString();
            try {
                handleMediaContentChange(uri);
            } catch (Exception e) {
                LogTrace.record("modules/biz/ka/screen-audit-impl/",
                        "ScreenshotDetector$MediaContentObserver", "455");
                Log.e("ScreenAudit_ScreenshotDetector", "failed to handleMediaContentChange, " + " e:" + e);
            }
        }
    }

    /**
     * Builds the matching sets again, queries the changed URI, and looks only at the first row
     * returned. A row counts as a screenshot when a screen keyword appears in its path or name and
     * an image suffix appears in its name. It counts as a recording under the same rule with a
     * video suffix. The screenshot test runs first, so a name that has suffixes of both kinds
     * counts as a screenshot.
     */
    public void handleMediaContentChange(Uri uri) {
        if (PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 311348).isSupported) {
            return;
        }
        LogTrace.record("modules/biz/ka/screen-audit-impl/", "ScreenshotDetector", "237");
        Log.i("ScreenAudit_ScreenshotDetector", "handleMediaContentChange");
        if (null == uri) {
            LogTrace.record("modules/biz/ka/screen-audit-impl/", "ScreenshotDetector", "239");
            Log.e("ScreenAudit_ScreenshotDetector", "handleMediaContentChange called. uri is null.");
            return;
        }
        // Has to run before any hit test, because stop sets the sets to null and internalContains
        // iterates them.
        initHitData();
        // The RELATIVE_PATH column exists from API 29; older releases read the full file path from
        // DATA instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Android Q 适配
            String[] projection = new String[]{
                    MediaStore.Images.ImageColumns.DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.RELATIVE_PATH
            };
            Cursor cursor = null;
            try {
                // A failed query is logged, and the code then falls through to the null-cursor
                // check below.
                cursor = queryContentResolver(mContentResolver, uri, projection,
                        null, null, null);
            } catch (Exception e) {
                LogTrace.record("modules/biz/ka/screen-audit-impl/", "ScreenshotDetector", "249");
                Log.e("ScreenAudit_ScreenshotDetector",
                        "handleMediaContentChange called. failed to ContentResolver.query", e);
            }
            if (cursor == null) {
                LogTrace.record("modules/biz/ka/screen-audit-impl/", "ScreenshotDetector", "253");
                Log.e("ScreenAudit_ScreenshotDetector", "handleMediaContentChange called. cursor is null.");

                return;
            }
            int relativePathIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.RELATIVE_PATH);
            int displayNameIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME);
            try {
                while (cursor.moveToNext()) {
                    // 获取图片的名称
                    String displayName = cursor.getString(displayNameIndex);
                    // 获取图片的相对路径，不区分大小写
                    String relativePath = cursor.getString(relativePathIndex);
                    // Example: a display name of "Screenshot_01.png" with a relative path of
                    // "Pictures/Screenshots/". The keyword test lowercases the path and finds
                    // "screenshot". The suffix test then finds ".png" in the name, so this is
                    // reported as a screenshot.
                    if (hitScreenshots(displayName, relativePath)) {
                        // 上传截图事件
                        uploadData(true);
                    } else if (hitScreenRecord(displayName, relativePath)) {
                        // 上传录屏事件
                        uploadData(false);
                    } else {
                        LogTrace.record("modules/biz/ka/screen-audit-impl/", "ScreenshotDetector", "268");
                        Log.i("ScreenAudit_ScreenshotDetector", "handleMediaContentChange: do nothing");
                    }
                    // Only the first row is ever evaluated; any further rows are ignored.
                    break;
                }
            } finally {
                // Reached whether or not reading the row threw.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }

        } else {
            // Before API 29 there is no relative path. Passing "" makes contains run its keyword
            // test on the full path held in DATA.
            String[] projection = new String[]{
                    MediaStore.Images.ImageColumns.DATA
            };
            Cursor cursor = null;
            try {
                cursor = queryContentResolver(mContentResolver, uri, projection,
                        null, null, null);
            } catch (Exception e) {
                LogTrace.record("modules/biz/ka/screen-audit-impl/", "ScreenshotDetector", "280");
                Log.e("ScreenAudit_ScreenshotDetector",
                        "handleMediaContentChange called. failed to ContentResolver.query", e);
            }
            if (cursor == null) {
                LogTrace.record("modules/biz/ka/screen-audit-impl/", "ScreenshotDetector", "283");
                Log.e("ScreenAudit_ScreenshotDetector", "handleMediaContentChange called. cursor is null.");
                return;
            }
            int dataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            while (cursor.moveToNext()) {
                // 获取文件路径
                String displayName = cursor.getString(dataIndex);
                // 不区分大小写
                if (hitScreenshots(displayName, "")) {
                    // 上传截图事件
                    uploadData(true);
                } else if (hitScreenRecord(displayName, "")) { // 录屏事件
                    // 上传录屏事件
                    uploadData(false);
                } else {
                    LogTrace.record("modules/biz/ka/screen-audit-impl/", "ScreenshotDetector", "296");
                    Log.i("ScreenAudit_ScreenshotDetector", "handleMediaContentChange: do nothing");
                }
                break;
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Sends the query through a hook first. If the hook says it handled the call, its value is
     * returned; otherwise the real ContentResolver.query runs.
     */
    private static Cursor queryContentResolver(@Nullable ContentResolver contentResolver,
                                               @RequiresPermission.Read Uri uri,
                                               @Nullable String[] projection,
                                               @Nullable String selection,
                                               @Nullable String[] selectionArgs,
                                               @Nullable String sortOrder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{contentResolver, uri, projection, selection, selectionArgs, sortOrder}, null, changeQuickRedirect, true, 311359);
        if (result.isSupported) {
            return (Cursor) result.result;
        }
        // The hook receives the receiver, the arguments, the return type and the method signature
        // of the query it may replace.
        d_2 hookResult = new com.bytedance.helios.statichook.a.c_2().a(240004, "android/content/ContentResolver", "query", contentResolver, new Object[]{uri, projection, selection, selectionArgs, sortOrder}, "android.database.Cursor", new com.bytedance.helios.statichook.a.b_2(false, "(Landroid/net/Uri;[Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;)Landroid/database/Cursor;", "-6985790660567266204"));
        if (hookResult.a()) {
            return (Cursor) hookResult.b();
        }
        return contentResolver.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    /**
     * Runs the keyword test on the relative path when it is non-empty, and otherwise on the
     * display name. When both are empty it returns false. When a relative path is present,
     * keywords in the display name alone are not counted.
     */
    private boolean contains(String displayName, String relativePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{displayName, relativePath}, this, changeQuickRedirect, false, 311354);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(relativePath)) {
            if (TextUtils.isEmpty(displayName)) {
                return false;
            } else {
                return internalContains(displayName, mKeywordScreen);
            }
        }
        return internalContains(relativePath, mKeywordScreen);
    }

    /**
     * Registers both observers with notifyForDescendants set to true, so changes to single items
     * under the image and video collections also fire onChange. The resolver and the observers are
     * rebuilt here because stop sets them to null.
     */
    private void detectScreenshots() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 311352).isSupported) {
            return;
        }
        LogTrace.record("modules/biz/ka/screen-audit-impl/", "ScreenshotDetector", "215");
        Log.i("ScreenAudit_ScreenshotDetector", "detectScreenshots");
        if (null == mContentResolver) {
            mContentResolver = getScreenshotDependency().getContext().getContentResolver();
        }
        checkMediaContentObserverInit();
        mContentResolver.registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true,
                mImagesContentObserver);
        mContentResolver.registerContentObserver(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true,
                mVideoContentObserver);
    }

    /**
     * A hit needs a keyword match (see contains) and a suffix match. The suffix test is a
     * substring test on the display name, not an ends-with test, so "a.png.tmp" still matches
     * ".png".
     */
    private boolean hit(String displayName, String relativePath, Set<String> keywordSuffix) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{displayName, relativePath, keywordSuffix}, this, changeQuickRedirect, false, 311363);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!contains(displayName, relativePath)) {
            return false;
        }
        return internalContains(displayName, keywordSuffix);
    }

    private boolean hitScreenRecord(String displayName, String relativePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{displayName, relativePath}, this, changeQuickRedirect, false, 311360);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return hit(displayName, relativePath, mSuffixVideo);
    }

    private boolean hitScreenshots(String displayName, String relativePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{displayName, relativePath}, this, changeQuickRedirect, false, 311347);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return hit(displayName, relativePath, mSuffixImage);
    }

    /**
     * Each set is an anonymous HashSet subclass filled in its instance initializer. Each holds the
     * built-in entries plus any extra entries from the settings config; when the config is null,
     * only the built-in entries are used. Because the sets are rebuilt on every change, config
     * updates take effect on the next media event.
     */
    private void initHitData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 311350).isSupported) {
            return;
        }
        mKeywordScreen = new HashSet<String>() {
            static {
                Covode.recordClassIndex(135804);
            }

            {
                add("screenshot");
                add("screen_shot");
                add("screen-shot");
                add("screencapture");
                add("screen_capture");
                add("screen-capture");
                add("screencap");
                add("screen_cap");
                add("screen-cap");
                add("jieping");
                add("screenrecord");
                add("screen_record");
                add("screen-record");
                add("screencast");
                add("screen_cast");
                add("screen-cast");
                add("video_record");
                add("video-record");
                add("videorecord");
                add("luping");
                add("F2BRecord");
                add("cjlp");
                add("MirrorRecorder");
                add("ylp");
                add("NBRecorder");
                ScreenAuditPageConfig config = SettingManager.getInstance().get(ScreenAuditPageConfig.class);
                if (config != null)
                    this.addAll(config.getScreenshotKeywordSet());
            }
        };
        mSuffixImage = new HashSet<String>() {
            static {
                Covode.recordClassIndex(135805);
            }

            {
                add(".png");
                add(".jpg");
                add(".bmp");
                add(".webp");
                add(".jpeg");
                add(".heic");
                add(".heif");
                ScreenAuditPageConfig config = SettingManager.getInstance().get(ScreenAuditPageConfig.class);
                if (config != null)
                    this.addAll(config.getImageSuffixSet());

            }
        };
        // ".gif" counts as a recording suffix here, so a GIF whose path has a screen keyword is
        // reported as a recording.
        mSuffixVideo = new HashSet<String>() {
            static {
                Covode.recordClassIndex(135806);
            }

            {
                add(".mp4");
                add(".3gp");
                add(".webm");
                add(".mkv");
                add(".webm");
                add(".gif");
                ScreenAuditPageConfig config = SettingManager.getInstance().get(ScreenAuditPageConfig.class);
                if (config != null)
                    this.addAll(config.getVideoSuffixSet());
            }
        };
    }

    /**
     * A case-insensitive substring test that returns true on the first entry found in data. An
     * empty set gives false; data and the set must both be non-null. Example:
     * "Pictures/Screen_Capture" matches "screen_capture".
     */
    private boolean internalContains(String data, Set<String> keywordSuffix) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data, keywordSuffix}, this, changeQuickRedirect, false, 311358);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        for (final String s : keywordSuffix) {
            if (data.toLowerCase().contains(s.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    private boolean isPermissionGranted(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 311349);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Uses the same argument as the request in requestPermissions.
        return StoragePermissionUtils.hasPermissions(activity, 22);
    }

    /**
     * Asks for the storage permissions asynchronously. When they are granted, detection starts
     * only if no stop has happened since start. A denial is only logged, and start does not ask
     * again after a later stop, because ScreenAuditState then counts the permission as refused.
     */
    private void requestPermissions(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 311346).isSupported) {
            return;
        }
        LogTrace.record("modules/biz/ka/screen-audit-impl/", "ScreenshotDetector", "121");
        Log.i("ScreenAudit_ScreenshotDetector", "requestPermissions");

        String[] permissions = StoragePermissionUtils.getPermissionRequest(activity, 22, new String[0]).permissions;

        @SuppressLint("CheckResult") RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.requestWithToken(sensitiveAPIToken, permissions).subscribe(new io.reactivex.functions.Consumer<Boolean>() {
            @Override
            public void accept(Boolean isGranted) {
                if (PatchProxy.proxy(new Object[]{isGranted}, ScreenshotDetector.this, changeQuickRedirect, false, 311362).isSupported) {
                    return;
                }
                if (isGranted) {
                    LogTrace.record("modules/biz/ka/screen-audit-impl/", "ScreenshotDetector", "134");
                    Log.i("ScreenAudit_ScreenshotDetector", "requestPermissions, isGranted:true");
                    // stop clears mCurrentActivity; a grant arriving after stop starts nothing.
                    if (mCurrentActivity != null) {
                        detectScreenshots();
                    }
                } else {
                    LogTrace.record("modules/biz/ka/screen-audit-impl/", "ScreenshotDetector", "138");
                    Log.e("ScreenAudit_ScreenshotDetector",
                            "failed to detect screen shot or record, because no READ_EXTERNAL_STORAGE permission");

                }
            }
        });
    }

    private ScreenAuditDependency getScreenshotDependency() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 311355);
        if (result.isSupported) {
            return (ScreenAuditDependency) result.result;
        }
        // Looks up the first registered dependency implementation on every call; nothing is cached
        // in a field.
        return ClaymoreServiceLoader.loadFirst(ScreenAuditDependency.class);
    }

    /**
     * 停止检测截屏、录屏操作
     */
    private void stopDetectScreenshots() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 311357).isSupported) {
            return;
        }
        LogTrace.record("modules/biz/ka/screen-audit-impl/", "ScreenshotDetector", "226");
        Log.i("ScreenAudit_ScreenshotDetector", "stopDetectScreenshots");

        // Unregisters only when a resolver was obtained. The fields are then set to null so the
        // next detectScreenshots builds everything again.
        if (null != mContentResolver) {
            mContentResolver.unregisterContentObserver(mImagesContentObserver);
            mContentResolver.unregisterContentObserver(mVideoContentObserver);
        }
        mContentResolver = null;
        mImagesContentObserver = null;
        mVideoContentObserver = null;
    }

    /**
     * 上报截屏、录屏审计事件
     */
    private void uploadData(boolean isScreenShot) {
        // Resolves the page name and always sends a statistics hit point. An audit event follows
        // only when the config exists and lists that page, and it is sent under the name the
        // config maps that page to.
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isScreenShot ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 311351).isSupported) {
            return;
        }
        // Falls back to the dependency's top activity when start's activity was cleared or never
        // set. This value is kept until stop.
        if (null == mCurrentActivity) {
            mCurrentActivity = getScreenshotDependency().getTopActivity();
        }
        if (null == mCurrentActivity) {
            LogTrace.record("modules/biz/ka/screen-audit-impl/", "ScreenshotDetector", "316");
            Log.e("ScreenAudit_ScreenshotDetector", " failed to uploadData to audit, current activity is null.");

            return;
        }

        String fragmentName = PageNameResolver.resolvePageName(mCurrentActivity);

        LogTrace.record("modules/biz/ka/screen-audit-impl/", "ScreenshotDetector", "320");
        Log.i("ScreenAudit_ScreenshotDetector", " tea uploadData called. current fragmentName:" + fragmentName);
        if (isScreenShot) {
            ScreenAuditHitPoint.sendScreenshot(fragmentName);
        } else {
            ScreenAuditHitPoint.sendScreenRecord(fragmentName);
        }
        // The config is fetched after the hit point, so a missing config blocks only the audit
        // event, not the statistics.
        ScreenAuditPageConfig config = SettingManager.getInstance().get(ScreenAuditPageConfig.class);
        if (config == null) {
            LogTrace.record("modules/biz/ka/screen-audit-impl/", "ScreenshotDetector", "331");
            Log.e("ScreenAudit_ScreenshotDetector", " failed to uploadData to audit, setting data is null.");
            return;
        }
        if (!config.contains(fragmentName)) {
            LogTrace.record("modules/biz/ka/screen-audit-impl/", "ScreenshotDetector", "335");
            Log.i("ScreenAudit_ScreenshotDetector", " failed to uploadData to audit, current activity/fragment(" + fragmentName + ") needn't upload");
            return;
        }
        LogTrace.record("modules/biz/ka/screen-audit-impl/", "ScreenshotDetector", "338");
        Log.i("ScreenAudit_ScreenshotDetector", "audit uploadData called, activity/fragment:" + fragmentName + ", uploadName:" + config.getActivityNameByAudited(fragmentName) + ", isScreenshots:" + isScreenShot);

        if (isScreenShot) {
            getScreenshotDependency().auditScreenShotEvent(config.getActivityNameByAudited(fragmentName));
        } else {
            getScreenshotDependency().auditScreenRecordingEvent(config.getActivityNameByAudited(fragmentName));
        }
    }

    @Override
    public void start(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 311356).isSupported) {
            return;
        }
        if (mCurrentActivity == null) {
            mCurrentActivity = activity;
        }
        if (isPermissionGranted(activity)) {
            detectScreenshots();
        } else if (ScreenAuditState.getInstance().isPermissionRefused()) {
            LogTrace.record("modules/biz/ka/screen-audit-impl/", "ScreenshotDetector", "82");
            Log.i("ScreenAudit_ScreenshotDetector", "The user has refused read permission.");
        } else {
            // Marked before the asynchronous request, so a stop arriving before the answer still
            // makes later starts treat the permission as refused.
            ScreenAuditState.getInstance().markRequested();
            requestPermissions(activity);
        }
    }

    @Override
    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 311361).isSupported) {
            return;
        }
        // Marks the shared state as stopped, then unregisters the observers. Clearing
        // mCurrentActivity makes a permission grant that arrives later a no-op.
        ScreenAuditState.getInstance().markStopped();
        stopDetectScreenshots();
        mCurrentActivity = null;
        // Reset so that the first media URI after a restart is not dropped as a repeat of the last
        // one handled.
        mCurrentUriStr = "";
        if (mKeywordScreen != null) {
            mKeywordScreen.clear();
            mKeywordScreen = null;
        }
        if (mSuffixImage != null) {
            mSuffixImage.clear();
            mSuffixImage = null;
        }
        if (mSuffixVideo != null) {
            mSuffixVideo.clear();
            mSuffixVideo = null;
        }
    }
}
