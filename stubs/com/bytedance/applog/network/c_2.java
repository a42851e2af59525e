package com.bytedance.applog.network;

import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in for the network client interface of the maker's AppLog analytics SDK: method 0 is a
 * GET, 1 a POST; the answer's body comes back as bytes.
 */
public interface c_2 {
    byte[] a(byte method, String url, JSONObject body, Map<String, String> headers, byte resultType,
            boolean encrypt, int timeout);
}
