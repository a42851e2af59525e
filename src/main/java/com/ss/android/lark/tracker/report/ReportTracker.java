package com.ss.android.lark.tracker.report;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.android.lark.featuregating.FeatureGatingModule;
import com.ss.android.lark.featuregating.dependency.FeatureGatingDependency;
import com.ss.android.lark.log.Log;

import org.json.JSONObject;

import java.util.Map;

/**
 * Tracks which feature gates the current user's session has read, with the values read. The reads
 * are kept in a preference file, so that they outlive the process, until they are reported as one
 * statistics event.
 */
public class ReportTracker {
    private static final String TAG = "ReportTracker";
    private static final String SP_NAME = "feature_gating_report_tracker";
    private static final String USED_SUFFIX = "_normal_fg";
    private static final String EVENT = "feature_gating_used";
    private static final ReportTracker INSTANCE = new ReportTracker();

    public static ReportTracker getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return FeatureGatingModule.getDependency().getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /** Adds the gates read so far by the current user to the kept set. */
    public synchronized void updateSpBeanSet() {
        FeatureGatingDependency dependency = FeatureGatingModule.getDependency();
        String uid = dependency.getUserId();
        Map<String, Boolean> used = FeatureGatingModule.getFeatureGatingService()
                .getUsedFGMap(uid == null ? "" : uid, USED_SUFFIX);
        SharedPreferences.Editor editor = sp().edit();
        for (Map.Entry<String, Boolean> entry : used.entrySet()) {
            editor.putBoolean(entry.getKey(), Boolean.TRUE.equals(entry.getValue()));
        }
        editor.apply();
    }

    /** There is something to report: the kept set is not empty. */
    public synchronized boolean isReportEnabled() {
        return !sp().getAll().isEmpty();
    }

    /** Sends the kept set as one event and empties it. */
    public synchronized void reportTrack() {
        SharedPreferences sp = sp();
        JSONObject params = new JSONObject();
        try {
            for (Map.Entry<String, ?> entry : sp.getAll().entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            Log.e(TAG, "reportTrack failed", e);
            return;
        }
        FeatureGatingModule.getDependency().sendEvent(EVENT, params);
        sp.edit().clear().apply();
    }
}
