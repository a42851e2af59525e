package com.bytedance.lynx.webview.extension;

import java.util.Set;

/** Stand-in for the TTWebView kernel's traffic statistics hook. */
public class a_2 {
    /** Hears the bytes a kernel connection moved. */
    public interface TrafficListener {
        void onTraffic(String key, long uid, long bytesRx, long bytesTx, Set<String> tags);
    }

    public static void a(TrafficListener listener) {
    }
}
