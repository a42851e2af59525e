/*
 * Battery strategy that applies only in the process ProcessUtils identifies as the Meego process,
 * and on doze transitions it only writes a trace entry and a log line. Idle handling goes to
 * AbsBatteryStrategy, and condition-state changes are ignored. Every overridden method except
 * onStateChanged first calls PatchProxy.proxy and, when the result reports isSupported, skips its
 * own body.
 */
package com.ss.android.lark.framework.assembly.batterymonitor.strategy;

import android.content.Context;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.batterymonitor.ConditionState;
import com.ss.android.lark.batterymonitor.stragety.AbsBatteryStrategy;
import com.ss.android.lark.batterymonitor.stragety.BatteryStrategy;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.utils.ProcessUtils;
import com.obralix.lark.component.logger.trace.ComponentLogger;

public class MeegoProcessStrategy extends AbsBatteryStrategy implements BatteryStrategy {

    public static ChangeQuickRedirect quickRedirect;

    static {
        Covode.recordClassIndex(92119);
    }

    @Override
    public boolean isAvailable(Context context) {
        // When the proxy reports support, its result is unboxed and returned in place of the
        // process check below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 193402);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Availability rests only on this process check, so the strategy reports false in any
        // other process.
        if (ProcessUtils.isMeegoProcess(context)) {
            return true;
        }
        return false;
    }

    @Override
    public void onStateChanged(ConditionState conditionstate) {
    }

    @Override
    public void onEnterDoze() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 193400).isSupported) {
            return;
        }
        ComponentLogger.trace("modules/assembly/batterymonitor/", "MeegoProcessBatteryStrategy", "37");
        Log.i("BatteryMonitor", "meego process enter  Doze(true)");
    }

    @Override
    public void onIdle() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 193401).isSupported) {
            return;
        }
        // Uses the base class's idle behaviour unless the proxy intercepts the call.
        super.onIdle();
    }

    @Override
    public void onLeaveDoze() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 193399).isSupported) {
            return;
        }
        // Same trace-then-log pattern as onEnterDoze, with its own trace tag.
        ComponentLogger.trace("modules/assembly/batterymonitor/", "MeegoProcessBatteryStrategy", "43");
        Log.i("BatteryMonitor", "meego process leave Doze(false)");
    }
}
