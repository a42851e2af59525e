/*
 * Sends the rating guide's analytics: a show event carrying the guide's state, and plain rate and
 * cancel events.
 */
package com.ss.android.lark.rating.tracker;

import com.ss.android.lark.statistics.Statistics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The analytics events of the app-rating guide.
 */
public final class RatingTracker {
    private RatingTracker() {
    }

    public static void trackShow(int ratingState) {
        JSONObject params = new JSONObject();
        // JSONObject.put declares a checked JSONException, so it must be caught here. If put
        // threw, the event is still sent, just without rating_state.
        try {
            params.put("rating_state", ratingState);
        } catch (JSONException ignored) {
            // put only fails on a null name.
        }
        Statistics.sendEvent("app_rating_show", params);
    }

    public static void trackRate() {
        Statistics.sendEvent("app_rating_rate");
    }

    public static void trackCancel() {
        Statistics.sendEvent("app_rating_cancel");
    }
}
