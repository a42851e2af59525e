package com.ss.android.lark.permission;

/** The answer for one runtime permission of a request. */
public class PermissionResult {
    public final String name;
    public final boolean granted;
    /** Whether the app should explain why it needs the permission before asking again. */
    public final boolean shouldShowRequestPermissionRationale;

    public PermissionResult(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public String toString() {
        return "PermissionResult{" + name + ", granted=" + granted + "}";
    }
}
