package com.bytedance.ee.webapp.left.monitor;

import com.bytedance.ee.lark.infra.sandbox.context.IAppContext;
import com.ss.android.lark.openplatform.common.monitor.MonitorEvent;
import com.ss.android.lark.opmonitor.model.OPMonitorCode;

/** Makes the monitor events of web apps. */
public final class WebAppMonitorFactory {
    private WebAppMonitorFactory() {
    }

    public static MonitorEvent createEvent(String eventName, OPMonitorCode monitorCode, IAppContext appContext) {
        MonitorEvent event = new MonitorEvent(eventName, monitorCode, appContext);
        event.addCategoryValue("app_type", "web_app");
        return event;
    }
}
