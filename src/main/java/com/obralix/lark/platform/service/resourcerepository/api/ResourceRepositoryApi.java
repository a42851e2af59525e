package com.obralix.lark.platform.service.resourcerepository.api;

/**
 * Downloads resource packages to files. A download is named by the caller's request id; every
 * listener hears how each download ended.
 */
public interface ResourceRepositoryApi {
    void addPushPushResourceListener(PushResourceListener listener);

    void downloadResource(String requestId, String filePath, String url);

    interface PushResourceListener {
        void onResult(String requestId, boolean isSuccess);
    }
}
