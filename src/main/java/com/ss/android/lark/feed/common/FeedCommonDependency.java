package com.ss.android.lark.feed.common;

import android.content.Context;
import android.content.Intent;

import com.ss.android.lark.feed.app.ding.DingListActivity;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.utils.LarkContext;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the feed's core asks of the app: performance traces of the feed's start, whether the
 * feed's settings are ready, and the ding page.
 */
public class FeedCommonDependency {
    private static final String TAG = "FeedCommonDependency";

    /** Times the named stages of the feed's start and logs them. */
    public static class PerfBoostDispatcher {
        private final Map<String, Long> starts = new ConcurrentHashMap<>();

        public void startTrace(String name, String id) {
            starts.put(name + id, System.currentTimeMillis());
        }

        public void endTrace(String name, String id) {
            Long start = starts.remove(name + id);
            if (start != null) {
                Log.i(TAG, name + " took " + (System.currentTimeMillis() - start) + "ms");
            }
        }

        public void mark(String name, String label) {
            Log.i(TAG, "mark " + name + ": " + label);
        }
    }

    /** Whether the feed's settings have been prepared for the user. */
    public static class SettingDependency {
        private volatile boolean ready;

        public boolean isReady() {
            return ready;
        }

        public void prepare() {
            ready = true;
        }
    }

    /** Opens the ding page: the buzzes the user got. */
    public static class DingControllerDependency {
        public void openDing() {
            Context context = LarkContext.getApplication();
            context.startActivity(new Intent(context, DingListActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** The device's state, as the feed's filter push handler holds it. */
    public static class DeviceManagerDependency {
    }

    private final DingControllerDependency dingControllerDependency = new DingControllerDependency();
    private final DeviceManagerDependency deviceManagerDependency = new DeviceManagerDependency();
    private final PerfBoostDispatcher perfBoostDispatcher = new PerfBoostDispatcher();
    private final SettingDependency settingDependency = new SettingDependency();

    public PerfBoostDispatcher getPerfBoostDispatcher() {
        return perfBoostDispatcher;
    }

    public DingControllerDependency getDingControllerDependency() {
        return dingControllerDependency;
    }

    public DeviceManagerDependency getDeviceManagerDependency() {
        return deviceManagerDependency;
    }

    public SettingDependency getSettingDependency() {
        return settingDependency;
    }
}
