package com.obralix.lark.platform.component.deviceperf;

import android.app.ActivityManager;
import android.content.Context;

import com.ss.android.lark.utils.LarkContext;

/**
 * Rates the device from its CPU cores and memory. The overall score runs from 0 to 10: up to 5
 * for cores (8 or more give 5) and up to 5 for memory (8 GB or more give 5). A device that Android
 * calls low-RAM, or that scores below 4, is a low device.
 */
public class DevicePerfUtils {
    private static final double LOW_DEVICE_SCORE = 4;

    /** The device's score. */
    public static class ScoreResult {
        private final double overallScore;

        ScoreResult(double overallScore) {
            this.overallScore = overallScore;
        }

        public double getOverallScore() {
            return overallScore;
        }
    }

    /** The device's performance facts. */
    public static class PerfInfo extends ScoreResult {
        PerfInfo(double overallScore) {
            super(overallScore);
        }
    }

    public static PerfInfo getPerfInfo() {
        int cores = Runtime.getRuntime().availableProcessors();
        long memory = memoryInfo().totalMem;
        double coreScore = Math.min(cores, 8) / 8.0 * 5;
        double memoryScore = Math.min(memory / (1024.0 * 1024 * 1024), 8) / 8.0 * 5;
        return new PerfInfo(coreScore + memoryScore);
    }

    public static ScoreResult getScoreResult() {
        return getPerfInfo();
    }

    public static boolean isLowDevice() {
        ActivityManager activityManager = activityManager();
        return (activityManager != null && activityManager.isLowRamDevice())
                || getPerfInfo().getOverallScore() < LOW_DEVICE_SCORE;
    }

    public static boolean isLowPerfDevice() {
        return isLowDevice();
    }

    private static ActivityManager activityManager() {
        return (ActivityManager) LarkContext.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
    }

    private static ActivityManager.MemoryInfo memoryInfo() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = activityManager();
        if (activityManager != null) {
            activityManager.getMemoryInfo(info);
        }
        return info;
    }
}
