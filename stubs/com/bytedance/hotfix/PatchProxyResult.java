package com.bytedance.hotfix;

/**
 * Stand-in for the hot-fix SDK's result: whether a patch handled the call, and what it returned.
 */
public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
