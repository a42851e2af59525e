package com.lynx.tasm;

import java.util.Map;

/**
 * Stand-in for the Lynx engine's view client (Lynx is an outside UI engine, not rebuilt): the hooks
 * a LynxView calls while it loads a template. a(url) page start, a() load success, b() first
 * screen, c() runtime ready, a(timing) timing set up, a(result, stamps, type) timing update,
 * a(error) received error, a(perf) first load perf ready.
 */
public class l {
    public void a(String url) {
    }

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void a(Map<String, Object> timingMap) {
    }

    public void a(Map<String, Object> result, Map<String, Long> timeStamps, String type) {
    }

    public void a(LynxError error) {
    }

    public void a(LynxPerfMetric perf) {
    }
}
