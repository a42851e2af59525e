package com.ss.android.lark.base.embedded;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.core.util.Consumer;
import androidx.window.embedding.SplitController;
import androidx.window.embedding.SplitInfo;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Activity embedding (two activities side by side) is enabled on large screens, at least 600dp
 * in their smallest width. Tells whether it is, and whether an activity is shown in a split: each
 * activity's splits are followed through the SplitController while it lives.
 */
public class EmbeddedChecker {
    private static volatile boolean enabled;
    private static volatile WeakReference<Activity> resumedActivity = new WeakReference<>(null);
    private static final Map<Activity, Boolean> EMBEDDED = new WeakHashMap<>();
    private static final Map<Activity, Consumer<List<SplitInfo>>> LISTENERS = new WeakHashMap<>();

    /** Reads the screen size and, when embedding is enabled, starts following the activities. */
    public static void initialize(Context context) {
        enabled = context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
        Context app = context.getApplicationContext();
        if (enabled && app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(new SplitTracker());
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /** Whether the activity is shown in a split beside another. */
    public static boolean isEmbedded(Activity activity) {
        if (!enabled || activity == null) {
            return false;
        }
        synchronized (EMBEDDED) {
            return Boolean.TRUE.equals(EMBEDDED.get(activity));
        }
    }

    /** Whether the activity in front is shown in a split. */
    public static boolean isEmbedded() {
        return isEmbedded(resumedActivity.get());
    }

    private static final class SplitTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            Consumer<List<SplitInfo>> listener = splits -> {
                boolean embedded = false;
                for (SplitInfo split : splits) {
                    embedded |= split.contains(activity);
                }
                synchronized (EMBEDDED) {
                    EMBEDDED.put(activity, embedded);
                }
            };
            LISTENERS.put(activity, listener);
            SplitController.getInstance().addSplitListener(activity, Runnable::run, listener);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            resumedActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Consumer<List<SplitInfo>> listener = LISTENERS.remove(activity);
            if (listener != null) {
                SplitController.getInstance().removeSplitListener(listener);
            }
            synchronized (EMBEDDED) {
                EMBEDDED.remove(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
