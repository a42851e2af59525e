/*
 * Strategy that turns off Npth ANR monitoring and stops SDK monitoring with a report while the
 * device is in doze, then turns both back on when it leaves doze. Each doze method first checks
 * PatchProxy and skips both calls when the result reports isSupported.
 */
package com.ss.android.lark.framework.assembly.batterymonitor.strategy;

import android.content.Context;

import com.bytedance.covode.number.Covode;
import com.bytedance.crash.Npth;
import com.bytedance.framwork.core.sdkmonitor.SDKMonitorUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.batterymonitor.ConditionState;
import com.ss.android.lark.batterymonitor.stragety.BatteryStrategy;

public class NpthAnrStrategy implements BatteryStrategy {

    public static ChangeQuickRedirect quickRedirect;

    static {
        Covode.recordClassIndex(92116);
    }

    @Override
    public boolean isAvailable(Context context) {
        // Always true, so the strategy applies in every process and the context is not read.
        return true;
    }

    @Override
    public void onStateChanged(ConditionState conditionstate) {
    }

    @Override
    public void onEnterDoze() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 193386).isSupported) {
            return;
        }
        // Disables ANR monitoring before stopping the SDK monitor; onLeaveDoze undoes both in the
        // same order.
        Npth.enableANRMonitor(false);
        SDKMonitorUtils.stopWithReport();
    }

    @Override
    public void onLeaveDoze() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 193385).isSupported) {
            return;
        }
        Npth.enableANRMonitor(true);
        SDKMonitorUtils.restart();
    }
}
