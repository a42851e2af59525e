/*
 * Sends the analytics events of locating under two event names, one for a request's start and one
 * for its result. Each event is built from an empty StatisticsEvent, to which the provider, scene
 * and mode groups are added with plus. Result events also carry the result group and the cost and
 * error code as strings. The fallback variant sends the same result event name with the downgrade
 * group added, so fallback results differ only by that extra parameter.
 */
package com.ss.android.lark.location.statistics;

import com.ss.android.lark.statistics.Statistics;
import com.ss.android.lark.statistics.extensions.StatisticsEvent;

import java.util.Collections;

/**
 * The analytics events of locating: a request started, and its result (with its cost and the
 * provider's error code, and the fallback provider when one was used).
 */
public final class LocationStatistics {
    /**
     * No instances; every method is static.
     */
    private LocationStatistics() {
    }

    public static void reportStart(StatisticsEvent provider, StatisticsEvent scene, StatisticsEvent mode) {
        Statistics.sendEvent("location_request_start", new StatisticsEvent(Collections.emptyMap()).plus(provider).plus(scene).plus(mode).toJson());
    }

    public static void reportResult(StatisticsEvent provider, long cost, int errorCode, StatisticsEvent result,
            StatisticsEvent scene, StatisticsEvent mode) {
        Statistics.sendEvent("location_request_result", resultEvent(provider, cost, errorCode, result, scene, mode).toJson());
    }

    public static void reportDowngradeResult(StatisticsEvent provider, long cost, int errorCode, StatisticsEvent result,
            StatisticsEvent scene, StatisticsEvent mode, StatisticsEvent downgrade) {
        Statistics.sendEvent("location_request_result",
                resultEvent(provider, cost, errorCode, result, scene, mode).plus(downgrade).toJson());
    }

    private static StatisticsEvent resultEvent(StatisticsEvent provider, long cost, int errorCode, StatisticsEvent result,
            StatisticsEvent scene, StatisticsEvent mode) {
        // Numbers become strings, e.g. a cost of 350 and an error code of 0 are sent as "350" and
        // "0".
        return new StatisticsEvent(Collections.emptyMap()).plus(provider).plus(scene).plus(mode).plus(result)
                .plus(StatisticsEvent.of("cost", String.valueOf(cost)))
                .plus(StatisticsEvent.of("error_code", String.valueOf(errorCode)));
    }
}
