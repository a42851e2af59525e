/*
 * Holds constants only; the private constructor keeps the class from being instantiated.
 */
package com.ss.android.lark.monitor.code;

import com.ss.android.lark.opmonitor.model.OPMonitorCode;
import com.ss.android.lark.opmonitor.model.OPMonitorLevel;

/** The monitor codes of the passport's security key (FIDO) registration. */
public final class MonitorEvent {
    public static final String DOMAIN = "client.monitor.passport.fido";

    /**
     * The three codes share the domain and number upward from 10001. Only the failure code uses
     * the ERROR level.
     */
    public static final OPMonitorCode PASSPORT_FIDO_REG_START = new OPMonitorCode(DOMAIN, 10001, OPMonitorLevel.NORMAL, "fido_reg_start");
    public static final OPMonitorCode PASSPORT_FIDO_REG_SUCC = new OPMonitorCode(DOMAIN, 10002, OPMonitorLevel.NORMAL, "fido_reg_succ");
    public static final OPMonitorCode PASSPORT_FIDO_REG_FAIL = new OPMonitorCode(DOMAIN, 10003, OPMonitorLevel.ERROR, "fido_reg_fail");

    private MonitorEvent() {
    }
}
