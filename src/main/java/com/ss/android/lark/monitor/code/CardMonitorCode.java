/*
 * Fixes the domain of every code it builds, so callers give only the number, level and message.
 */
package com.ss.android.lark.monitor.code;

import com.ss.android.lark.opmonitor.model.OPMonitorCode;
import com.ss.android.lark.opmonitor.model.OPMonitorLevel;

/** A monitor code of the message card domain. */
public class CardMonitorCode extends OPMonitorCode {
    public static final String DOMAIN = "client.open_platform.card";

    public CardMonitorCode(int code, OPMonitorLevel level, String message) {
        super(DOMAIN, code, level, message);
    }
}
