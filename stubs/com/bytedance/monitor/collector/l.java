package com.bytedance.monitor.collector;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Stand-in for the maker's native monitor collector. Its native library isn't part of this build,
 * so b() stays false and no native backtrace is available (d() returns null); thread info comes
 * from Linux's /proc.
 */
public class l {
    private static final l INSTANCE = new l();

    /** Thread facts for one thread. */
    public static class ThreadInfo {
        public final int tid;
        public final String threadName;

        ThreadInfo(int tid, String threadName) {
            this.tid = tid;
            this.threadName = threadName;
        }
    }

    public static l a() {
        return INSTANCE;
    }

    /** Loads the native library; there is none in this build. */
    public static void a(Context context) {
    }

    /** Whether the native library is loaded. */
    public static boolean b() {
        return false;
    }

    /** The thread's info, or null when /proc doesn't list it. */
    public ThreadInfo a(int pid, int tid) {
        try (BufferedReader reader = new BufferedReader(
                new FileReader("/proc/" + pid + "/task/" + tid + "/comm"))) {
            String name = reader.readLine();
            return name == null ? null : new ThreadInfo(tid, name.trim());
        } catch (IOException e) {
            return null;
        }
    }

    /** The thread's native backtrace; needs the native library, so null here. */
    public String d(int tid) {
        return null;
    }
}
