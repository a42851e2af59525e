/*
 * Each test builds an open-file trace on the StatisticTracer that ClaymoreServiceLoader serves,
 * attaches an OpenFileConsumer to it and feeds it named points with rising times. It then polls
 * the log that Robolectric captures for that trace's end event and checks the result the event
 * reports. openFile must run before endEvent. The tracer handles points on its own statistic
 * thread, so endEvent retries instead of reading the log once. Matching on the trace id keeps each
 * test's event apart from the events of other traces in the same log.
 */
package com.bytedance.ee.bear.bitable.common.statistic;

import com.bytedance.ee.bear.bitable.common.statistic.BitableStatisticEventModel.NormalPointModel;
import com.bytedance.ee.bear.bitable.common.statistic.consumer.OpenFileConsumer;
import com.bytedance.i18n.claymore.ClaymoreServiceLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertTrue;

/** An open-file trace, through the statistic service that the service loader serves. */
@RunWith(RobolectricTestRunner.class)
public class OpenFileStatisticTest {
    /**
     * The name is matched inside its JSON quotes, so a longer event name that merely contains it
     * does not count.
     */
    private static final String EVENT = "base_mobile_performance_open_file";

    private String openFile(String... points) {
        StatisticTracer tracer = ClaymoreServiceLoader.loadFirst(StatisticTracer.class);
        String traceId = tracer.createNormalTrace(null);
        tracer.addNormalConsumer(traceId, new OpenFileConsumer());
        // Times start at 1000 and each point adds 100 before it is used: the first point gets 1100
        // and the third gets 1300, so the points arrive strictly in order.
        long time = 1000;
        for (String point : points) {
            tracer.addNormalPoint(traceId, NormalPointModel.generate(point, time += 100));
        }
        return traceId;
    }

    /** The end event of the trace, as the statistics log it; waits for the statistic thread. */
    private String endEvent(String traceId) throws InterruptedException {
        // Polls up to 100 rounds of 20 ms, about two seconds. If nothing matches it returns an
        // empty string, which fails the callers' contains checks with an empty message.
        for (int i = 0; i < 100; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                if (item.msg.contains("\"" + EVENT + "\"") && item.msg.contains(traceId) && item.msg.contains("\"stage\":\"end\"")) {
                    return item.msg;
                }
            }
            Thread.sleep(20);
        }
        return "";
    }

    @Test
    public void ttvAndTtuEndTheOpenWithSuccess() throws InterruptedException {
        String event = endEvent(openFile("OPEN_FILE_START", "OPEN_FILE_TTV", "OPEN_FILE_TTU"));
        assertTrue(event, event.contains("\"result\":\"success\""));
        assertTrue(event, event.contains("OPEN_FILE_TTU"));
    }

    @Test
    public void repeatedStartWaitsForItsOwnTtvAndTtu() throws InterruptedException {
        // The first TTU comes before any TTV. The test expects the end event to report success
        // only after the second START is followed by its own TTV and TTU.
        String event = endEvent(openFile("OPEN_FILE_START", "OPEN_FILE_TTU", "OPEN_FILE_START", "OPEN_FILE_TTV", "OPEN_FILE_TTU"));
        assertTrue(event, event.contains("\"result\":\"success\""));
        assertTrue(event, event.contains("OPEN_FILE_TTU"));
    }

    @Test
    public void failedOpenReportsFail() throws InterruptedException {
        String event = endEvent(openFile("OPEN_FILE_START", "OPEN_FILE_FAIL"));
        assertTrue(event, event.contains("\"result\":\"fail\""));
    }
}
