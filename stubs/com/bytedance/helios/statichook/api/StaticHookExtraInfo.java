package com.bytedance.helios.statichook.api;

/** Stand-in for the maker's privacy-hook SDK ("helios"): where a checked call is made. */
public class StaticHookExtraInfo {
    public final boolean isStatic;
    public final String descriptor;
    public final String callSiteId;

    public StaticHookExtraInfo(boolean isStatic, String descriptor, String callSiteId) {
        this.isStatic = isStatic;
        this.descriptor = descriptor;
        this.callSiteId = callSiteId;
    }
}
