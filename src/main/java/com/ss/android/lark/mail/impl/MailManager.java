package com.ss.android.lark.mail.impl;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.ss.android.lark.language.LanguageManager;
import com.ss.android.lark.utils.LarkContext;

import java.util.Locale;

/**
 * The mail module's entry to the app: its context, language, feature gates and the services the
 * module shares.
 */
public final class MailManager {
    private static final MailManager INSTANCE = new MailManager();

    private final MailFeatureGating featureGating = new MailFeatureGating();
    private final Statistics statistics = new Statistics();
    private final AttachmentHelper attachmentHelper = new AttachmentHelper();
    private final ContactDependency contactDependency = new ContactDependency();

    /** Sends the mail module's plain product events. */
    public static class Statistics {
        public void track(java.util.List<String> events) {
            for (String event : events) {
                com.ss.android.lark.mail.impl.monitor.NewStatistics.track(event, "");
            }
        }
    }

    /** The icons of attachments by their kind. */
    public static class AttachmentHelper {
        public int getAttachmentIcon(String mimeType, String fileName) {
            String type = mimeType == null ? "" : mimeType;
            if (type.startsWith("image/")) {
                return com.ss.android.lark.jxlh.R.drawable.mail_attachment_icon_image;
            } else if (type.startsWith("video/")) {
                return com.ss.android.lark.jxlh.R.drawable.mail_attachment_icon_video;
            } else if (fileName != null && (fileName.toLowerCase().endsWith(".eml") || fileName.toLowerCase().endsWith(".msg"))) {
                return com.ss.android.lark.jxlh.R.drawable.mail_attachment_icon_mail;
            }
            return com.ss.android.lark.jxlh.R.drawable.mail_attachment_icon_file;
        }
    }

    private MailManager() {
    }

    public static MailManager getInstance() {
        return INSTANCE;
    }

    public static MailManager get() {
        return INSTANCE;
    }

    public static MailManager instance() {
        return INSTANCE;
    }

    public Context getContext() {
        return LarkContext.getApplication();
    }

    public MailFeatureGating getFeatureGating() {
        return featureGating;
    }

    public Statistics getStatistics() {
        return statistics;
    }

    public AttachmentHelper getAttachmentHelper() {
        return attachmentHelper;
    }

    public MailFeatureGating features() {
        return featureGating;
    }

    /** The switches of the mail client, kept as feature gates by key. */
    public MailFeatureGating getSettings() {
        return featureGating;
    }

    /** The mail's parameters for the inline AI panel: its scenario. */
    public java.util.Map<String, String> getInlineAIParams() {
        return java.util.Collections.singletonMap("scenario",
                String.valueOf(com.ss.android.lark.inline.ai.api.ScenarioType.Mail.getInt()));
    }

    /** True in a debuggable build, where logs may carry details such as URLs. */
    public boolean isDebug() {
        Context context = getContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The id of the logged-in user. */
    public String getUserId() {
        return com.ss.android.lark.mail.userscope.MailUserScopeHolder.getCurrentUserScope().getUserId();
    }

    public String getCurrentUserId() {
        return getUserId();
    }

    /** The image key of a contact's avatar at the size; the avatar key is the image key. */
    public String getContactImageKey(int type, String avatarKey, int size) {
        return avatarKey;
    }

    /** A list setting of the app (a JSON array of strings), or an empty list. */
    public java.util.List<String> getSettingList(String key) {
        java.util.List<String> result = new java.util.ArrayList<>();
        String value = com.ss.android.lark.appsetting.api.AppSettingStore.getInstance().getString(key, true);
        if (value == null) {
            return result;
        }
        try {
            org.json.JSONArray array = new org.json.JSONArray(value);
            for (int i = 0; i < array.length(); i++) {
                result.add(array.optString(i));
            }
        } catch (org.json.JSONException e) {
            result.add(value);
        }
        return result;
    }

    /** The hosts of a server, by its name. */
    public java.util.List<String> getDomains(String key) {
        String domain = com.ss.android.lark.dynamicconfig.service.impl.DynamicConfigManager.getInstance().getDomain(key);
        return domain == null ? java.util.Collections.emptyList() : java.util.Collections.singletonList(domain);
    }

    public ContactDependency getContactDependency() {
        return contactDependency;
    }

    /** Opens the contact pages of mail addresses. */
    public static class ContactDependency {
        /** Opens the mail profile of the address (or of the user). */
        public void openContactProfile(Context context, String userId, String address, String name) {
            android.content.Intent intent = com.ss.android.lark.mail.impl.mailprofile.MailProfileActivity.intent(context, address, name);
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    private final Tracker tracker = new Tracker();

    public Tracker getTracker() {
        return tracker;
    }

    /** Reports the events of the mail web pages, with their parameters. */
    public static class Tracker {
        public void trackEvent(String event, org.json.JSONObject params) {
            java.util.Map<String, Object> values = new java.util.HashMap<>();
            java.util.Iterator<String> keys = params == null ? java.util.Collections.emptyIterator() : params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                values.put(key, params.opt(key));
            }
            com.ss.android.lark.mail.impl.monitor.MailMonitorReporter.reportTea(event, values);
        }
    }

    /** The environment the app runs in, as passport gives it (3 and 4 are the staging ones). */
    public int getEnvType() {
        com.ss.android.lark.passport_api.IPassportApi passport =
                com.ss.android.lark.utils.ApiUtils.getApi(com.ss.android.lark.passport_api.IPassportApi.class);
        return passport == null ? 0 : passport.envType();
    }

    /** The user agent the mail web pages load with. */
    public String getUserAgent() {
        return android.webkit.WebSettings.getDefaultUserAgent(getContext());
    }

    /** A web view of the mail module, logged under its name when it is made. */
    public void registerWebView(android.webkit.WebView webView, String name) {
        com.ss.android.lark.log.Log.i("MailManager", "web view " + name + ": " + webView);
    }

    public Locale getLocale() {
        return LanguageManager.getInstance().getLanguageConfig().getLocale();
    }

    public boolean isOversea() {
        return LanguageManager.getInstance().getLanguageConfig().isOverseas();
    }

    private final FileDependency fileDependency = new FileDependency();

    public FileDependency getFileDependency() {
        return fileDependency;
    }

    /** Fetches a file that was sent in a chat to a local path. */
    public static class FileDependency {
        /** Told of the bytes copied so far (called on the copying thread). */
        public interface ProgressListener {
            void onProgress(long done, long total);
        }

        /**
         * Copies the chat file to {@code targetPath}: from its local {@code filePath} when that
         * exists, else from {@code downloadUrl}. The callback is called on the main thread with the
         * target path.
         */
        public void downloadFile(String messageId, String fileKey, String chatId, int fileType, long fileSize,
                                 String downloadUrl, String filePath, String targetPath, String scene,
                                 com.norriren.framework.callback.IGetDataCallback<String> callback,
                                 ProgressListener progressListener) {
            com.norriren.framework.thread.CoreThreadPool.getDefault().getCachedThreadPool().execute(() -> {
                java.io.File target = new java.io.File(targetPath);
                try {
                    java.io.File parent = target.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    java.io.InputStream in;
                    if (filePath != null && new java.io.File(filePath).exists()) {
                        in = new java.io.FileInputStream(filePath);
                    } else if (downloadUrl != null && !downloadUrl.isEmpty()) {
                        in = new java.net.URL(downloadUrl).openStream();
                    } else {
                        throw new java.io.FileNotFoundException("no source for file " + fileKey + " of message " + messageId);
                    }
                    try (java.io.InputStream input = in; java.io.OutputStream out = new java.io.FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        long done = 0;
                        while ((n = input.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (progressListener != null) {
                                progressListener.onProgress(done, fileSize);
                            }
                        }
                    }
                    com.norriren.framework.thread.CoreThreadPool.getDefault().getUIExecutor().execute(() -> callback.onSuccess(targetPath));
                } catch (Exception e) {
                    target.delete();
                    com.norriren.framework.thread.CoreThreadPool.getDefault().getUIExecutor().execute(
                            () -> callback.onError(new com.norriren.framework.callback.Entity.ErrorResult("download " + scene + " failed", e)));
                }
            });
        }
    }

    private final GuideService guideService = new GuideService();

    public GuideService getGuideService() {
        return guideService;
    }

    /** Which one-time guides of mail are still due. */
    public static class GuideService {
        /** Whether the guide has not been shown to the user yet. */
        public boolean shouldShowGuide(String key) {
            return com.ss.android.lark.guidemgr.GuideManager.getInstance().shouldShow(key);
        }

        /** Records that the guide was shown, so it is not due again. */
        public void markGuideShown(String key) {
            com.ss.android.lark.guidemgr.core.manager.GuideDataManager.getInstance().setShown(key);
        }
    }
}
