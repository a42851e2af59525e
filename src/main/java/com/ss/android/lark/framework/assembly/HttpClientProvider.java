package com.ss.android.lark.framework.assembly;

import com.norriren.framework.http.client.HttpClient;
import com.ss.android.lark.biz.core.api.ICoreApi;
import com.ss.android.lark.utils.ApiUtils;

/** The app's shared HTTP client, as the core module provides it; null when it provides none. */
public class HttpClientProvider {
    public static HttpClient getHttpClient() {
        ICoreApi coreApi = ApiUtils.getApi(ICoreApi.class);
        return coreApi == null ? null : coreApi.getLarkHttpClient();
    }
}
