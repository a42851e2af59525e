package com.bytedance.hotfix.base;

/**
 * Stand-in for the hot-fix SDK's redirect hook (the maker's own library, not served by any
 * registry). A class holds one in its static field; when a patch is installed there, PatchProxy
 * asks it whether it handles a method id and, if so, lets it run instead of the method's body.
 */
public interface ChangeQuickRedirect {
    boolean isSupport(int methodId, Object[] args, Object target, boolean isStatic);

    Object accessDispatch(int methodId, Object[] args, Object target, boolean isStatic);
}
