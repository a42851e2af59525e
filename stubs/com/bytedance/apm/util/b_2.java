package com.bytedance.apm.util;

import android.os.Process;
import android.system.Os;
import android.system.OsConstants;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Stand-in for the maker's APM CPU utilities, reading Linux's /proc files. CPU times are in clock
 * ticks.
 */
public class b_2 {
    /** CPU time (user + system) of the process with the given pid; 0 when it can't be read. */
    public static long a(int pid) {
        String stat = readLine("/proc/" + pid + "/stat");
        if (stat == null) {
            return 0;
        }
        // Fields after the ")" that ends the command name; utime and stime are fields 14 and 15.
        String[] fields = stat.substring(stat.lastIndexOf(')') + 2).split(" ");
        try {
            return Long.parseLong(fields[11]) + Long.parseLong(fields[12]);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Clock ticks per second, or the given fallback when the system doesn't say. */
    public static long a(long fallback) {
        long ticks = Os.sysconf(OsConstants._SC_CLK_TCK);
        return ticks > 0 ? ticks : fallback;
    }

    /** CPU time of all CPUs since boot, from the "cpu" line of /proc/stat; 0 when unreadable. */
    public static long c() {
        String line = readLine("/proc/stat");
        if (line == null || !line.startsWith("cpu")) {
            return 0;
        }
        long total = 0;
        String[] fields = line.trim().split("\\s+");
        for (int i = 1; i < fields.length; i++) {
            try {
                total += Long.parseLong(fields[i]);
            } catch (NumberFormatException ignored) {
                // not a counter
            }
        }
        return total;
    }

    /** Number of CPU cores. */
    public static int d() {
        return Runtime.getRuntime().availableProcessors();
    }

    /** CPU time of this process. */
    public static long e() {
        return a(Process.myPid());
    }

    private static String readLine(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            return reader.readLine();
        } catch (IOException e) {
            return null;
        }
    }
}
