package com.ss.android.lark.utils;

import com.bytedance.i18n.claymore.ClaymoreServiceLoader;

/**
 * Looks up a module's API: the implementation that the app's service table
 * (com.ss.android.lark.ClaymoreHelper) names for the interface, created once and shared.
 */
public class ApiUtils {

    /** Receives an API object. */
    public interface Consumer<T> {
        void consume(T api);
    }

    /** The API's implementation, or null when the build has none. */
    public static <T> T getApi(Class<T> apiClass) {
        T api = ClaymoreServiceLoader.loadFirstOrNull(apiClass);
        if (api == null) {
            android.util.Log.w("ApiUtils", "no implementation of " + apiClass.getName());
        }
        return api;
    }
}
