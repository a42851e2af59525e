package com.ss.android.lark.meego.devtool.plugin;

import com.ss.android.lark.log.Log;
import com.ss.android.lark.utils.LarkContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads a plugin package for the Meego dev tool into a folder under the app's files
 * folder, on a worker thread, and tells the callback how it went.
 */
public class PluginDownloader {
    private static final String TAG = "PluginDownloader";
    private static final PluginDownloader INSTANCE = new PluginDownloader();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public interface DownloadCallback {
        void onSuccess();

        void onProgress(int progress);

        void onFailure();
    }

    public static PluginDownloader getInstance() {
        return INSTANCE;
    }

    /**
     * @param url    where the package is
     * @param dirName folder name under the files folder the package is saved in
     */
    public void download(final String url, final String dirName, final DownloadCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (downloadNow(url, dirName, callback)) {
                    callback.onSuccess();
                } else {
                    callback.onFailure();
                }
            }
        });
    }

    boolean downloadNow(String url, String dirName, DownloadCallback callback) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        HttpURLConnection connection = null;
        try {
            File dir = new File(LarkContext.getApplication().getFilesDir(), dirName);
            if (!dir.exists() && !dir.mkdirs()) {
                return false;
            }
            String name = fileNameOf(url);
            File target = new File(dir, name);
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.connect();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            long total = connection.getContentLength();
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        callback.onProgress((int) (done * 100 / total));
                    }
                }
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, "download failed: " + e.getMessage());
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String fileNameOf(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int slash = path.lastIndexOf('/');
        String name = slash >= 0 ? path.substring(slash + 1) : path;
        return name.isEmpty() ? "plugin.apk" : name;
    }
}
