package com.bytedance.article.common.monitor.stack;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Stand-in for the maker's monitor library's stack helper (obfuscated name): a throwable's stack
 * trace as text.
 */
public class e {
    public static String a(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
