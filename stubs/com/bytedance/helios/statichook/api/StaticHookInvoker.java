package com.bytedance.helios.statichook.api;

/**
 * Stand-in for the maker's privacy-hook SDK ("helios"): checks a sensitive call before it runs.
 * No privacy rule is installed in this build, so no call is taken over and the caller runs the
 * real API itself.
 */
public class StaticHookInvoker {
    /** What the check decided: whether it took the call over, and the value it returns then. */
    public static final class Result {
        private final boolean intercept;
        private final Object returnValue;

        Result(boolean intercept, Object returnValue) {
            this.intercept = intercept;
            this.returnValue = returnValue;
        }

        public boolean isIntercept() {
            return intercept;
        }

        public Object getReturnValue() {
            return returnValue;
        }
    }

    public Result preInvoke(int apiId, String className, String methodName, Object receiver, Object[] args,
            String returnType, StaticHookExtraInfo extraInfo) {
        return new Result(false, null);
    }
}
