package com.bytedance.helios.statichook.api;

import com.bytedance.helios.statichook.a.c_2;
import com.bytedance.helios.statichook.a.d_2;

/**
 * Stand-in for the maker's privacy-hook SDK ("helios"), readable name of the hook check: asks the
 * same check as {@link c_2} (no privacy rule is installed, so no call is taken over).
 */
public class HookCallBuilder extends c_2 {
    public HookResult hook(int apiId, String className, String methodName, Object receiver, Object[] args,
            String returnType, HookSignature signature) {
        d_2 result = a(apiId, className, methodName, receiver, args, returnType, signature);
        return new HookResult(result.a(), result.b());
    }

    /**
     * Tells the SDK that a checked call ran (or, with invoked false, was taken over). No privacy
     * monitor is installed in this build, so nothing is recorded.
     */
    public void reportCall(Object returnValue, int apiId, String className, String methodName, Object receiver,
            Object[] args, HookSignature signature, boolean invoked) {
    }
}
