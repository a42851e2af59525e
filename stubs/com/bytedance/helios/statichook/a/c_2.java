package com.bytedance.helios.statichook.a;

/**
 * Stand-in for the maker's privacy-hook SDK ("helios"): checks a sensitive call before it runs.
 * No privacy rule is installed in this build, so no call is taken over and the caller runs the
 * real API itself.
 */
public class c_2 {
    public d_2 a(int apiId, String className, String methodName, Object receiver, Object[] args,
            String returnType, b_2 callSite) {
        return new d_2(false, null);
    }
}
