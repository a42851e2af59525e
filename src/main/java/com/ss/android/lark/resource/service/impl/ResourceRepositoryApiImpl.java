/*
 * Runs each download on the shared cached pool. It fetches the URL with the app's HTTP client,
 * streams the body into the target file, then tells every registered listener the request id and
 * the outcome. The listeners sit in a copy-on-write list, so adding one while results are being
 * delivered does not disturb the loop. A missing client, a folder that can't be made, a bad
 * status, a missing body or an error while reading or writing is logged and reported as false.
 */
package com.ss.android.lark.resource.service.impl;

import com.norriren.framework.http.client.HttpClient;
import com.norriren.framework.thread.CoreThreadPool;
import com.obralix.lark.platform.service.resourcerepository.api.ResourceRepositoryApi;
import com.ss.android.lark.framework.assembly.HttpClientProvider;
import com.ss.android.lark.log.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads resources with the app's HTTP client on the I/O pool, into the given file (its
 * folder is made first), and tells every listener the request id and whether it worked.
 */
public class ResourceRepositoryApiImpl implements ResourceRepositoryApi {
    private static final String TAG = "ResourceRepository";

    private final List<PushResourceListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void addPushPushResourceListener(PushResourceListener listener) {
        listeners.add(listener);
    }

    @Override
    public void downloadResource(String requestId, String filePath, String url) {
        // Returns at once; listeners hear the outcome on a pool thread, not on the caller's
        // thread.
        CoreThreadPool.getDefault().getCachedThreadPool().execute(() -> {
            boolean success = download(filePath, url);
            for (PushResourceListener listener : listeners) {
                listener.onResult(requestId, success);
            }
        });
    }

    private static boolean download(String filePath, String url) {
        HttpClient httpClient = HttpClientProvider.getHttpClient();
        if (httpClient == null) {
            Log.e(TAG, "no http client");
            return false;
        }
        File file = new File(filePath);
        File dir = file.getParentFile();
        // The step fails only when the folder is missing and mkdirs can't create it; a path with
        // no parent folder skips this step.
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            Log.e(TAG, "cannot make " + dir);
            return false;
        }
        // try-with-resources closes the response, and with it its body, on every path, including
        // the early return for a bad status.
        try (Response response = httpClient.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                Log.e(TAG, "download failed: " + response.code());
                return false;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Each pass writes only the n bytes that read returned, which may be fewer than
                // 8192. The loop ends when read returns -1 at the end of the body.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            // Reached only after the whole body was written and both streams were closed.
            return true;
        } catch (Exception e) {
            Log.e(TAG, "download failed: " + e);
            return false;
        }
    }
}
