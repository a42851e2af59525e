package com.bytedance.monitor.collector;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Stand-in for the maker's native monitor collector (a native unwinder library). That library isn't
 * part of this build, so b() stays false; thread info comes from Linux's /proc, and a thread's
 * backtrace (d()) is the Java stack of the thread that /proc names for that id, one frame a line.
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
        return info(String.valueOf(pid), tid);
    }

    private static ThreadInfo info(String pid, int tid) {
        try (BufferedReader reader = new BufferedReader(
                new FileReader("/proc/" + pid + "/task/" + tid + "/comm"))) {
            String name = reader.readLine();
            return name == null ? null : new ThreadInfo(tid, name.trim());
        } catch (IOException e) {
            return null;
        }
    }

    /** The thread's backtrace: the Java frames of the thread /proc names for this id, or null. */
    public String d(int tid) {
        ThreadInfo info = info("self", tid);
        if (info == null) {
            return null;
        }
        // Linux keeps the first 15 bytes of a thread's name.
        for (java.util.Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            if (entry.getKey().getName().startsWith(info.threadName) && entry.getValue().length > 0) {
                StringBuilder backtrace = new StringBuilder();
                StackTraceElement[] frames = entry.getValue();
                for (int i = 0; i < frames.length; i++) {
                    backtrace.append(String.format(java.util.Locale.US, "#%02d pc 00000000  %s\n", i, frames[i]));
                }
                return backtrace.toString().trim();
            }
        }
        return null;
    }
}
