/*
 * Downloads a tenant's resource zip after an explicit pull or on a server push, unpacks it under
 * files/hobby_offline_res, copies the tenant's unpacked folder into a per-task directory and
 * records the task id in user preferences. downloadKaResource is the shared entry: it skips ids
 * that are not newer than the stored one, registers a handler in mPendingDownloads keyed by
 * request id, and starts the download. The single repository listener later removes that handler
 * and runs onKaResDownloaded. The stored "hobby_res_task_id" is written only after both unzip and
 * copy succeed, and getKaResPath clears it when no unpacked resource remains, so the next pull
 * downloads again.
 */
package com.ss.android.lark.hobby;

import android.content.Context;
import android.text.TextUtils;

import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.norriren.framework.utils.CollectionUtils;
import com.norriren.framework.utils.MimeTypeUtils;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.pb.improto.Command;
import com.ss.android.lark.pb.ug.brand.BuildResource;
import com.ss.android.lark.pb.ug.brand.Platform;
import com.ss.android.lark.pb.ug.brand.PullTenantBuildResourceRequest;
import com.ss.android.lark.pb.ug.brand.PullTenantBuildResourceResponse;
import com.ss.android.lark.pb.ug.brand.PushTenantBuildResourceRequest;
import com.ss.android.lark.sdk.PushCenter;
import com.ss.android.lark.sdk.SdkSender;
import com.ss.android.lark.util.share_preference.UserSP;
import com.ss.android.lark.utils.ApiUtils;
import com.obralix.lark.platform.service.resourcerepository.api.ResourceRepositoryApi;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Fetches tenant resource packages, unpacks them and keeps them under
 * files/hobby_ka_res/ka_<tenantId>/<taskId>. Task ids are compared by length and then by character,
 * so "10" counts as newer than "9".
 */
public class HobbyResManager {
    /**
     * The instance is created on the first call to getInstance, and class initialization makes
     * that creation thread-safe.
     */
    private static final class InstanceHolder {
        public static final HobbyResManager INSTANCE = new HobbyResManager();
    }

    public static HobbyResManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static final String TAG = "HobbyResManager";

    /**
     * Runs once per request with the download outcome; it stays in mPendingDownloads until the
     * repository reports its request id.
     */
    private interface KaResDownloadHandler {
        void onResult(boolean isSuccess);
    }

    /**
     * Maps a request id (the decimal hash of a task id) to its handler; the synchronized wrapper
     * lets downloadKaResource add entries and the listener remove them without a separate lock.
     */
    private final Map<String, KaResDownloadHandler> mPendingDownloads = Collections.synchronizedMap(new HashMap<>());
    /**
     * Read and set only inside the synchronized addDownloadListenerOnce, so the repository
     * listener is registered a single time for this singleton.
     */
    private boolean mDownloadListenerAdded;

    private HobbyResManager() {
    }

    private static int compareTaskIds(String a, String b) {
        // A longer id is the larger number; ids of equal length compare by character.
        if (a.length() != b.length()) {
            // For "10" against "9" this returns 2 - 1 = 1; an empty stored id loses to every
            // non-empty id, which lets the first download go ahead.
            return a.length() - b.length();
        }
        return a.compareTo(b);
    }

    private synchronized void addDownloadListenerOnce() {
        if (mDownloadListenerAdded) {
            return;
        }
        mDownloadListenerAdded = true;
        // One listener serves every request: it removes the handler for the reported id, so a
        // repeated or unknown report finds nothing and is ignored.
        ApiUtils.getApi(ResourceRepositoryApi.class).addPushPushResourceListener((requestIdCallback, isSuccess) -> {
            KaResDownloadHandler handler = mPendingDownloads.remove(requestIdCallback);
            if (handler != null) {
                handler.onResult(isSuccess);
            }
        });
    }

    public void pullBuildResource(Context context, String tenantId) {
        PullTenantBuildResourceRequest.Builder builder = new PullTenantBuildResourceRequest.Builder();
        // Asks only for the Android build; the response carries a single URL and task id, unlike
        // the push path, which picks among several.
        builder.platform = Platform.Platform_Android;

        SdkSender.sendPassThroughRequest(Command.PULL_TENANT_BUILD_RESOURCE, builder,
            new IGetDataCallback<PullTenantBuildResourceResponse>() {
                @Override
                public void onSuccess(PullTenantBuildResourceResponse response) {
                    if (response == null) {
                        // A null response goes through onError so it is logged the same way as a
                        // transport failure.
                        onError(new ErrorResult("response is null"));
                        return;
                    }

                    String resourceUrl = response.mresource_url;
                    String taskId = response.mtask_id;
                    Log.i(TAG, "PullTenantBuildResource onSuccess, resourceUrl: " + resourceUrl + ", taskId: " + taskId);
                    // downloadKaResource still rejects empty fields and ids that are not newer
                    // than the stored one.
                    downloadKaResource(context, tenantId, taskId, resourceUrl);
                }

                @Override
                public void onError(ErrorResult errorResult) {
                    Log.e(TAG, "PullTenantBuildResource onError", errorResult, true);
                }
            },
            PullTenantBuildResourceResponse.ADAPTER::decode);
    }

    public void listenPushBuildResource(Context context, String tenantId) {
        // Only the current tenant's listener is kept: a previous sign-in's or switch's is dropped.
        PushCenter.getInstance().unregisterPush(Command.PUSH_TENANT_BUILD_RESOURCE);
        // The handler captures this tenantId, so pushes for any other tenant are dropped below.
        PushCenter.getInstance().registerPushHandler(Command.PUSH_TENANT_BUILD_RESOURCE, (message, id, fromRetry, fromCache) -> {
            try {
                Log.i(TAG, "receive PUSH_TENANT_BUILD_RESOURCE");
                PushTenantBuildResourceRequest response = PushTenantBuildResourceRequest.ADAPTER.decode(message);
                if (response == null) {
                    Log.e(TAG, "PushTenantBuildResource onError, response is null");
                    return;
                }

                // 校验 tenantId
                String tid = response.mtenant_id;
                if (TextUtils.isEmpty(tid)) {
                    Log.e(TAG, "PushTenantBuildResource onError, tid is empty");
                    return;
                } else if (!TextUtils.equals(tid, tenantId)) {
                    Log.w(TAG, "PushTenantBuildResource onError, tid != tenantId, tid: " + tid + ", tenantId: " + tenantId);
                    return;
                }

                // 选取最新版本（taskId）的资源
                List<BuildResource> buildResources = response.mbuild_resources;
                if (CollectionUtils.isEmpty(buildResources)) {
                    Log.e(TAG, "PushTenantBuildResource onError, buildResources is empty");
                    return;
                }
                // Starting from empty means any non-empty Android task id with a URL wins the
                // first comparison; for ids 9, 12 and 10 the loop ends on 12. If none qualifies,
                // both stay empty and downloadKaResource logs and returns.
                String resourceUrl = "";
                String taskId = "";
                for (BuildResource buildResource : buildResources) {
                    if (buildResource.mplatform != Platform.Platform_Android) {
                        continue;
                    }
                    String taskIdAi = buildResource.mtask_id;
                    // Keeps the largest task id that also has a URL.
                    if (compareTaskIds(taskIdAi, taskId) > 0 && !TextUtils.isEmpty(buildResource.mresource_url)) {
                        taskId = taskIdAi;
                        resourceUrl = buildResource.mresource_url;
                        Log.i(TAG, "PushTenantBuildResource onSuccess, resourceUrl: " + resourceUrl + ", taskId: " + taskId);
                    }
                }
                // tid equals tenantId here, because mismatches returned earlier.
                downloadKaResource(context, tid, taskId, resourceUrl);
            } catch (IOException e) {
                // Only a decode failure reaches this point; it is logged and the push is dropped.
                Log.e(TAG, "PushTenantBuildResource failed", e, true);
            }
        });
    }

    public void cleanOldKaRes(Context context, String tenantId) {
        File baseDir = new File(getKaBaseDir(context, getKaDirName(tenantId)));
        File[] subDirs = baseDir.listFiles();
        // With zero or one subdirectory there is nothing to delete; null covers a missing base
        // directory.
        if (subDirs == null || subDirs.length <= 1) {
            return;
        }
        // Sorted by task id, so the last entry is the newest task id. Only
        // that one is kept.
        Arrays.sort(subDirs, (a, b) -> compareTaskIds(a.getName(), b.getName()));
        // Example: subdirectories 9, 10 and 11 sort in that order, so 9 and 10 are deleted and 11
        // stays.
        for (int i = 0; i <= subDirs.length - 2; i++) {
            File file = subDirs[i];
            MimeTypeUtils.delete(file);
        }
    }

    public String getKaResPath(Context context, String tenantId) {
        String resPath = findLatestKaResPath(context, tenantId);
        if (TextUtils.isEmpty(resPath)) {
            // Clearing the stored id makes downloadKaResource treat any task id as newer, so a
            // resource that is gone from disk is fetched again.
            UserSP.getInstance().putString("hobby_res_task_id", "");
        }
        return resPath;
    }

    private String getKaResRootDir(Context context) {
        return context.getFilesDir().getAbsolutePath() + File.separator + "hobby_ka_res";
    }

    private boolean isInvalidDir(File dir) {
        return dir == null || !dir.exists() || !dir.isDirectory();
    }

    private void onKaResDownloaded(String requestId, Context context, String kaDirName, String zipFilePath,
                                   String taskId, String requestIdCallback, boolean isSuccess) {
        // Acts only on the result that matches this request.
        if (!TextUtils.equals(requestIdCallback, requestId)) {
            return;
        }
        // On failure the stored id stays unchanged, so a later pull or push with the same task id
        // retries.
        if (!isSuccess) {
            Log.e(TAG, "download ka dynamic resource failed");
            return;
        }
        Log.i(TAG, "download ka dynamic resource success");
        if (!unzipKaResource(context, kaDirName, zipFilePath)) { // 解压成功后删除原有 zip 包
            return;
        }
        if (!copyOfflineResToKaDir(context, kaDirName, taskId)) {
            return;
        }
        // Recorded last, so a failure at unzip or copy keeps the old id and allows a retry.
        UserSP.getInstance().putString("hobby_res_task_id", taskId);
    }

    private boolean unzipKaResource(Context context, String kaDirName, String zipFilePath) {
        String offlineResRootDir = getOfflineResRootDir(context);
        // MimeTypeUtils.unzip consumes this stream only after hasEntryOutsideDir has scanned the
        // file through its own stream, so the check does not advance this one.
        try (FileInputStream fis = new FileInputStream(zipFilePath);
             ZipInputStream zis = new ZipInputStream(fis)) {
            // The whole archive is rejected before any entry is written if even one entry would
            // resolve outside hobby_offline_res.
            if (hasEntryOutsideDir(zipFilePath, offlineResRootDir)) {
                Log.e(TAG, "ka dynamic resource zip contains invalid entry");
                return false;
            }
            MimeTypeUtils.unzip(zis, offlineResRootDir);

            // 删除 zip 文件
            File zipDir = new File(getOfflineZipDir(context, getKaDirName(kaDirName)));
            MimeTypeUtils.delete(zipDir);

            Log.i(TAG, "unzip and delete ka dynamic resource success");
            return true;
        } catch (Exception e) {
            Log.e(TAG, "unzip and delete ka dynamic resource failed", e, true);
            return false;
        }
    }

    private String getOfflineResRootDir(Context context) {
        return context.getFilesDir().getAbsolutePath() + File.separator + "hobby_offline_res";
    }

    private boolean hasEntryOutsideDir(String zipFilePath, String destDir) throws IOException {
        File base = new File(destDir).getCanonicalFile();
        // The trailing separator stops a sibling such as hobby_offline_res2 from passing the
        // prefix test.
        String basePath = base.getPath() + File.separator;
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFilePath))) {
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                // Canonical resolution collapses ".." and symlinks; an entry named "../x" resolves
                // to files/x and is reported.
                File target = new File(base, entry.getName()).getCanonicalFile();
                if (!target.equals(base) && !target.getPath().startsWith(basePath)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isInsideDir(String baseDir, String path) {
        try {
            // Requires a strict child: a path equal to baseDir, as when taskId is empty, fails. An
            // I/O error while resolving also counts as outside.
            String base = new File(baseDir).getCanonicalPath() + File.separator;
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    private boolean copyOfflineResToKaDir(Context context, String kaDirName, String taskId) {
        String dirName = getKaDirName(kaDirName);
        String kaOfflineResDir = getOfflineResDir(context, dirName);
        // The archive must contain a top-level folder named ka_<tenantId>; if unzipping did not
        // produce it, whatever is at that path is removed and the copy is abandoned.
        if (isInvalidDirPath(kaOfflineResDir)) {
            MimeTypeUtils.delete(new File(kaOfflineResDir));
            Log.e(TAG, "kaOfflineResDir is invalid, kaOfflineResDir: " + kaOfflineResDir);
            return false;
        }
        String kaResDir = getKaResFullPath(context, dirName, taskId);
        // taskId comes from the server, so a value such as "../x" is refused instead of being
        // copied outside hobby_ka_res/ka_<tenantId>.
        if (!isInsideDir(getKaBaseDir(context, dirName), kaResDir)) {
            Log.e(TAG, "kaResDir is invalid, taskId: " + taskId);
            return false;
        }
        MimeTypeUtils.copyDirectory(kaOfflineResDir, kaResDir);
        Log.i(TAG, "copy ka dynamic resource from kaOfflineResDir to kaResDir. kaOfflineResDir: " + kaOfflineResDir
            + ", kaResDir: " + kaResDir);
        return true;
    }

    private boolean isInvalidDirPath(String dirPath) {
        return TextUtils.isEmpty(dirPath) || isInvalidDir(new File(dirPath));
    }

    public void downloadKaResource(Context context, String tenantId, String taskId, String resourceUrl) {
        // This is also the exit taken when a push had no usable Android entry.
        if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(resourceUrl)) {
            Log.e(TAG, "taskId or resourceUrl is empty, taskId: " + taskId + ", resourceUrl: " + resourceUrl);
            return;
        }
        String lastTaskId = UserSP.getInstance().getString("hobby_res_task_id", "");
        Log.i(TAG, "lastTaskId: " + lastTaskId);
        // Skips when the stored id is equal or newer.
        if (compareTaskIds(lastTaskId, taskId) >= 0) {
            return;
        }
        // The same task id always maps to the same key, so a second request for it replaces the
        // earlier handler in the map.
        String requestId = Integer.toString(taskId.hashCode());
        String kaDirName = getKaDirName(tenantId);
        String zipFilePath = getOfflineZipFile(context, kaDirName);
        // The handler is stored before the listener is added and the download started, so a result
        // reported at once still finds it.
        mPendingDownloads.put(requestId, isSuccess ->
            onKaResDownloaded(requestId, context, tenantId, zipFilePath, taskId, requestId, isSuccess));
        addDownloadListenerOnce();
        ApiUtils.getApi(ResourceRepositoryApi.class).downloadResource(requestId, zipFilePath, resourceUrl);
        Log.i(TAG, "download ka dynamic resource start");
    }

    private String getOfflineZipFile(Context context, String kaDirName) {
        return getOfflineZipDir(context, kaDirName) + File.separator + "res.zip";
    }

    private String getOfflineZipDir(Context context, String kaDirName) {
        return getOfflineResDir(context, kaDirName) + "_zip";
    }

    private String getOfflineResDir(Context context, String kaDirName) {
        return getOfflineResRootDir(context) + File.separator + kaDirName;
    }

    private String findLatestKaResPath(Context context, String kaDirName) {
        // getKaResPath passes a tenant id here, and it is prefixed with ka_ to give
        // hobby_ka_res/ka_<tenantId>.
        String kaBaseDir = getKaBaseDir(context, getKaDirName(kaDirName));
        File dir = new File(kaBaseDir);
        File[] subDirs = dir.listFiles();
        if (subDirs == null || subDirs.length == 0) {
            return "";
        }
        // Descending order puts the newest task id first, for example 11 before 10 before 9.
        Arrays.sort(subDirs, (a, b) -> compareTaskIds(b.getName(), a.getName()));
        File[] fileList = subDirs[0].listFiles();
        if (fileList == null || fileList.length == 0) {
            return "";
        }
        // Returns the first entry inside the newest task folder as the file system lists it, not
        // the folder itself; an empty task folder yields "", and getKaResPath then clears the
        // stored id.
        String kaResPath = fileList[0].getAbsolutePath();
        Log.i(TAG, "kaResPath: " + kaResPath);
        return kaResPath;
    }

    private String getKaBaseDir(Context context, String kaDirName) {
        return getKaResRootDir(context) + File.separator + kaDirName;
    }

    private String getKaResFullPath(Context context, String kaDirName, String taskId) {
        return getKaBaseDir(context, kaDirName) + File.separator + taskId;
    }

    private String getKaDirName(String tenantId) {
        return "ka_" + tenantId;
    }
}
