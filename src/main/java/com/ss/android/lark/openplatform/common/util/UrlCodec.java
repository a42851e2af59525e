package com.ss.android.lark.openplatform.common.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** URL encoding of the open platform: UTF-8, with spaces as %20. */
public class UrlCodec {
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
