package com.ss.android.lark.mail.impl.monitor;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports a failed or discarded request of the mail module: which layer it failed in, its command
 * and the sending path.
 */
public final class MonitorReporter {
    private MonitorReporter() {
    }

    public static void report(String type, int command, String scene) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("command", command);
        params.put("scene", scene);
        MailMonitorReporter.reportSlardar("mail_request_error", params);
    }
}
