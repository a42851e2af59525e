package com.ss.android.lark.mail.impl.monitor.report;

import com.ss.android.lark.mail.impl.monitor.MailMonitorReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports what happens to the user of a third-party mail client.
 */
public final class ThirdClientMonitor {
    private ThirdClientMonitor() {
    }

    public static void report(String event, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("event", event);
        params.put("type", type);
        MailMonitorReporter.reportSlardar("mail_third_client", params);
    }
}
