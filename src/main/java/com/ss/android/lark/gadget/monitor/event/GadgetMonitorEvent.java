/*
 * Builds a MonitorEvent for a gadget: the base constructor takes the name, code and app context,
 * then the category app_type is set to gadget.
 */
package com.ss.android.lark.gadget.monitor.event;

import com.bytedance.ee.lark.infra.sandbox.context.IAppContext;
import com.ss.android.lark.openplatform.common.monitor.MonitorEvent;
import com.ss.android.lark.opmonitor.model.OPMonitorCode;

/** A monitor event of a gadget. */
public class GadgetMonitorEvent extends MonitorEvent {
    public GadgetMonitorEvent(String eventName, OPMonitorCode monitorCode, IAppContext appContext) {
        super(eventName, monitorCode, appContext);
        addCategoryValue("app_type", "gadget");
    }
}
