package com.bytedance.hotfix;

import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * Stand-in for the hot-fix SDK's dispatcher (the maker's own library). With no patch in the
 * redirect field, every call is unsupported and the method's own body runs.
 */
public class PatchProxy {
    public static PatchProxyResult proxy(Object[] args, Object target, ChangeQuickRedirect redirect,
                                         boolean isStatic, int methodId) {
        PatchProxyResult result = new PatchProxyResult();
        if (redirect != null && redirect.isSupport(methodId, args, target, isStatic)) {
            result.isSupported = true;
            result.result = redirect.accessDispatch(methodId, args, target, isStatic);
        }
        return result;
    }
}
