/*
 * A MonitorEvent built from the name, code and app context, which always carries the category
 * app_type "block".
 */
package com.norriren.component.openplatform.core.block;

import com.bytedance.ee.lark.infra.sandbox.context.IAppContext;
import com.ss.android.lark.openplatform.common.monitor.MonitorEvent;
import com.ss.android.lark.opmonitor.model.OPMonitorCode;

/** A monitor event of a block. */
public class BlockMonitorEvent extends MonitorEvent {
    public BlockMonitorEvent(String eventName, OPMonitorCode monitorCode, IAppContext appContext) {
        super(eventName, monitorCode, appContext);
        addCategoryValue("app_type", "block");
    }
}
