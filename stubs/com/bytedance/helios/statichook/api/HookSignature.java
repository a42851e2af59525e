package com.bytedance.helios.statichook.api;

import com.bytedance.helios.statichook.a.b_2;

/**
 * Stand-in for the maker's privacy-hook SDK ("helios"), readable name of the hooked call site's
 * description (reflective or not, JVM descriptor, call-site id).
 */
public class HookSignature extends b_2 {
    public HookSignature(boolean reflection, String descriptor, String callSiteId) {
        super(reflection, descriptor, callSiteId);
    }
}
