/*
 * Creates a monitor event whose categories start with the four parts of its monitor code, so each
 * flush reports domain, code, level and message along with any categories that callers add later.
 */
package com.ss.android.lark.openplatform.common.monitor;

import com.bytedance.ee.lark.infra.sandbox.context.IAppContext;
import com.ss.android.lark.opmonitor.model.OPMonitorCode;
import com.ss.android.lark.opmonitor.service.OPMonitor;

/** An open-platform monitor event that carries its monitor code. */
public class MonitorEvent extends OPMonitor {
    private final OPMonitorCode monitorCode;

    /**
     * A null monitorCode throws a NullPointerException at its first getter.
     */
    public MonitorEvent(String eventName, OPMonitorCode monitorCode, IAppContext appContext) {
        super(eventName);
        this.monitorCode = monitorCode;
        addCategoryValue("domain", monitorCode.getDomain());
        addCategoryValue("code", monitorCode.getCode());
        // The level is stored as its enum name, e.g. ERROR becomes "ERROR", while code stays a
        // number.
        addCategoryValue("level", String.valueOf(monitorCode.getLevel()));
        addCategoryValue("message", monitorCode.getMessage());
    }

    public OPMonitorCode getMonitorCode() {
        return monitorCode;
    }
}
