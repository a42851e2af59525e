package com.bytedance.common.utility;

import java.util.Map;

/**
 * Stand-in for the maker's common utility library: the HTTP client interface that the app's
 * network clients implement.
 */
public abstract class NetworkClient {

    /** Options of one request. */
    public static class ReqContext {
        public boolean addCommonParams;
    }

    public abstract String get(String url, Map<String, String> headers, ReqContext reqContext)
            throws Exception;

    public abstract String post(String url, byte[] body, Map<String, String> headers,
            ReqContext reqContext) throws CommonHttpException;
}
