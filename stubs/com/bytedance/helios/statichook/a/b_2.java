package com.bytedance.helios.statichook.a;

/**
 * Stand-in for the maker's privacy-hook SDK ("helios"): describes the hooked call site (whether
 * it is a reflective call, its JVM descriptor and its call-site id).
 */
public class b_2 {
    public final boolean reflection;
    public final String descriptor;
    public final String callSiteId;

    public b_2(boolean reflection, String descriptor, String callSiteId) {
        this.reflection = reflection;
        this.descriptor = descriptor;
        this.callSiteId = callSiteId;
    }
}
