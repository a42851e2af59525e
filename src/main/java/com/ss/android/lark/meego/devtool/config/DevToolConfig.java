/*
 * Holds mutable host, token and one more string in a single process-wide instance. The instance is
 * created lazily on the first getInstance call through a private holder class, and access to its
 * fields is not synchronized.
 */
package com.ss.android.lark.meego.devtool.config;

import com.bytedance.covode.number.Covode;

public class DevToolConfig {
    public String host;
    public String token;
    public String rpcPersistDyecpFd;

    static {
        Covode.recordClassIndex(108871);
    }

    private DevToolConfig() {
    }

    public static DevToolConfig getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        public static final DevToolConfig INSTANCE;

        static {
            Covode.recordClassIndex(108873);
            // The JVM runs this once, when getInstance first touches the holder class.
            INSTANCE = new DevToolConfig();
        }
    }
}
