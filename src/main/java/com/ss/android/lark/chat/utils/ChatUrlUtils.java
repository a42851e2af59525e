package com.ss.android.lark.chat.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.lark.biz.core.api.ICoreApi;
import com.ss.android.lark.biz.core.api.UrlParams;
import com.ss.android.lark.utils.ApiUtils;

/** Opens links found in chats. */
public final class ChatUrlUtils {
    private ChatUrlUtils() {
    }

    /** Opens url as the app opens URLs; false when it is empty or nothing can open it. */
    public static boolean openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        return ApiUtils.getApi(ICoreApi.class).openUrl(context, url, UrlParams.newBuilder().build());
    }
}
