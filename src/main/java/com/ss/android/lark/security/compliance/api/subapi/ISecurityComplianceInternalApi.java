package com.ss.android.lark.security.compliance.api.subapi;

import java.util.Map;

/**
 * Security-compliance services used inside the app's own modules.
 */
public interface ISecurityComplianceInternalApi {
    /**
     * Reports a monitor event with its log fields, result fields and performance fields (each may
     * be null), sampled at sampleRate.
     */
    void monitorEventV2(String event, Map<String, ?> cubeLog, Map<String, ?> resultEvent,
            Map<String, ?> perfEvent, int sampleRate);
}
