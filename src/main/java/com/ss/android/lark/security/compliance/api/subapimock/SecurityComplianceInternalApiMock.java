package com.ss.android.lark.security.compliance.api.subapimock;

import com.ss.android.lark.log.Log;
import com.ss.android.lark.security.compliance.api.subapi.ISecurityComplianceInternalApi;

import java.util.Map;

/**
 * The implementation that ClaymoreHelper names for builds without the security-compliance module:
 * monitor events go to the app's log.
 */
public class SecurityComplianceInternalApiMock implements ISecurityComplianceInternalApi {
    private static final String TAG = "SecurityComplianceInternalApi";

    @Override
    public void monitorEventV2(String event, Map<String, ?> cubeLog, Map<String, ?> resultEvent,
            Map<String, ?> perfEvent, int sampleRate) {
        Log.i(TAG, event + " cubeLog: " + cubeLog + ", result: " + resultEvent + ", perf: " + perfEvent
                + ", sampleRate: " + sampleRate);
    }
}
