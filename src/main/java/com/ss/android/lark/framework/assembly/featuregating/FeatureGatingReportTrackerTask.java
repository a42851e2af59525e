/*
 * Sets up, once at launch on the async path, two ways of reporting feature-gating data. A
 * lifecycle listener calls ReportTracker.updateSpBeanSet each time the app moves from foreground
 * to background. A job on the shared schedule pool calls reportTrack right away and then every
 * hour while reporting is enabled. Both act on the ReportTracker singleton, and neither is removed
 * or cancelled here.
 */
package com.ss.android.lark.framework.assembly.featuregating;

import android.content.Context;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.norriren.framework.launch.task.AsyncLaunchTask;
import com.norriren.framework.thread.CoreThreadPool;
import com.ss.android.lark.appcontext.applifecycle.AppLifecycle;
import com.ss.android.lark.appcontext.applifecycle.AppLifecycleListener;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.tracker.report.ReportTracker;
import com.obralix.lark.component.logger.location.LogLocation;

import java.util.concurrent.TimeUnit;

/**
 * @Description 监听应用切到后台事件，并每小时定时上报FG埋点数据
 */
public class FeatureGatingReportTrackerTask extends AsyncLaunchTask {

    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Covode.recordClassIndex(92260);
    }

    @Override
    public void execute(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 193832).isSupported) {
            return;
        }

        // The listener is added once per execute call, and each added listener reacts to every
        // later state change.
        AppLifecycle.getInstance().addListener(new AppLifecycleListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            static {
                Covode.recordClassIndex(92261);
            }

            @Override
            public void onAppLifecycleChanged(AppLifecycleListener.AppLifecycleState oldState, AppLifecycleListener.AppLifecycleState newState) {
                if (PatchProxy.proxy(new Object[]{oldState, newState}, this, changeQuickRedirect, false, 193830).isSupported) {
                    return;
                }
                // Only a foreground-to-background transition counts; moves into the foreground and
                // background-to-background changes are ignored.
                if (!newState.isForeground() && oldState.isForeground()) {
                    LogLocation.mark("modules/assembly/featuregating/", "FeatureGatingReportTrackerTask$1", "33");
                    Log.i("FeatureGatingReportTrackerTask", "app change to background, updateSpBeanSet start");
                    // Runs on whatever thread delivers lifecycle changes, not on the schedule pool
                    // used below.
                    ReportTracker.getInstance().updateSpBeanSet();
                    LogLocation.mark("modules/assembly/featuregating/", "FeatureGatingReportTrackerTask$1", "35");
                    Log.i("FeatureGatingReportTrackerTask", "onActivityResumed, updateSpBeanSet start");
                }
            }
        });

        // An initial delay of 0 makes the first report run at launch. The period is 3600000 ms,
        // which is 60 × 60 × 1000, or one hour, and fixed rate times each start from the schedule
        // rather than from the end of the previous run.
        CoreThreadPool.getDefault().getScheduleThreadPool().scheduleAtFixedRate(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            static {
                Covode.recordClassIndex(92262);
            }

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 193831).isSupported) {
                    return;
                }

                LogLocation.mark("modules/assembly/featuregating/", "FeatureGatingReportTrackerTask$2", "44");
                Log.i("FeatureGatingReportTrackerTask", "enable scheduled reportTrack");
                // The flag is checked on every tick, so a change to isReportEnabled takes effect
                // at the next hour without rescheduling.
                if (ReportTracker.getInstance().isReportEnabled()) {
                    LogLocation.mark("modules/assembly/featuregating/", "FeatureGatingReportTrackerTask$2", "46");
                    Log.i("FeatureGatingReportTrackerTask", "reportTrack start");
                    ReportTracker.getInstance().reportTrack();
                    LogLocation.mark("modules/assembly/featuregating/", "FeatureGatingReportTrackerTask$2", "48");
                    Log.i("FeatureGatingReportTrackerTask", "reportTrack finish");
                }
            }
        }, 0L, 3600000L, TimeUnit.MILLISECONDS);
    }
}
