package com.bytedance.crash;

import java.util.Map;

/**
 * Stand-in for the maker's crash-reporting SDK: supplies extra data to attach to a crash report.
 */
public interface AttachUserData {
    Map<? extends String, ? extends String> getUserData(CrashType crashType);
}
