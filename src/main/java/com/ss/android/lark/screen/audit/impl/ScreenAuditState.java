/*
 * Process-wide singleton holding two sticky flags, built lazily by the holder class. Once both
 * flags are set, the permission counts as refused.
 */
package com.ss.android.lark.screen.audit.impl;

import com.bytedance.covode.number.Covode;

/**
 *状态维护
 */
public class ScreenAuditState {
    private boolean requested;// 是否已经申请过

    private boolean stopped;// 是否已经停止过检测

    static {
        Covode.recordClassIndex(135808);
    }

    public static ScreenAuditState getInstance() {
        return ScreenAuditState.InstanceHolder.instance;
    }

    private static class InstanceHolder {
        public static final ScreenAuditState instance;

        static {
            Covode.recordClassIndex(135809);
            instance = new ScreenAuditState();
        }
    }

    /**
     * Both flags only ever go from false to true, so once this returns true it stays true for the
     * life of the process.
     */
    public boolean isPermissionRefused() {
        return requested && stopped;
    }

    public void markRequested() {
        requested = true;
    }

    public void markStopped() {
        stopped = true;
    }
}
