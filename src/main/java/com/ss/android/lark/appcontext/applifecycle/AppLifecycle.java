/*
 * A process-wide instance registers itself for the application's activity callbacks and keeps weak
 * references to live activities, the last resumed one, and a count of started activities. That
 * count drives the foreground or background state. Each callback changes that state under the
 * instance's lock, then relays the callback to registered ActivityLifecycleCallbacks outside the
 * lock. When the state flips, it tells AppLifecycleListeners, then StateListeners, then the
 * back-to-front or front-to-back listeners. Listener lists are CopyOnWriteArrayLists, so a
 * listener may be added or removed while a loop runs; the loop keeps seeing the list as it was
 * when it began. Activities created before the first getInstance with a non-null application are
 * not tracked.
 */
package com.ss.android.lark.appcontext.applifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ss.android.lark.utils.LarkContext;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks the app's activities: which exist, which is on top, and whether the app is in the
 * foreground (has a started activity). It follows the application's activity callbacks from its
 * first use on.
 */
public class AppLifecycle implements Application.ActivityLifecycleCallbacks {
    /**
     * volatile so a thread that reads instance outside the lock sees a fully built object.
     */
    private static volatile AppLifecycle instance;

    /**
     * Guarded by this. Weak references keep tracking from holding destroyed activities, and
     * cleared entries are pruned in onActivityDestroyed.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    private final List<AppLifecycleListener> appListeners = new CopyOnWriteArrayList<>();
    private final List<StateListener> stateListeners = new CopyOnWriteArrayList<>();
    private final List<Application.ActivityLifecycleCallbacks> activityListeners = new CopyOnWriteArrayList<>();
    final List<OnBackToFrontListener> backToFrontListeners = new CopyOnWriteArrayList<>();
    final List<OnFrontToBackListener> frontToBackListeners = new CopyOnWriteArrayList<>();
    private WeakReference<Activity> topActivity = new WeakReference<>(null);
    /**
     * The number of activities between started and stopped; zero means background.
     */
    private int startedCount;
    /**
     * The application this instance is registered with, compared on each getInstance to spot a new
     * one.
     */
    private Application application;
    private AppLifecycleListener.AppLifecycleState state = AppLifecycleListener.AppLifecycleState.BACKGROUND;

    /** Told when the app moves between foreground and background. */
    public interface StateListener {
        void OnAppStateChanged(boolean isForeground);
    }

    public static AppLifecycle getInstance() {
        // Follows the application: a new application (a new start in the same process) gets the
        // callbacks too.
        Application application = LarkContext.getApplication();
        // Fast path: with an instance already tied to the current application, no lock is taken.
        if (instance == null || instance.application != application) {
            synchronized (AppLifecycle.class) {
                if (instance == null) {
                    instance = new AppLifecycle();
                }
                // A null application registers nothing: the instance is returned but hears no
                // callbacks until a later call sees a non-null application. For example, app A
                // registers and resets once, later calls with A return at once, and a new app B
                // registers, clears the activities, sets the count to 0 and sets the state to
                // BACKGROUND. Listeners are not told of this reset.
                if (instance.application != application && application != null) {
                    application.registerActivityLifecycleCallbacks(instance);
                    instance.application = application;
                    // A new start has no pages yet: it begins in the background.
                    instance.activities.clear();
                    instance.topActivity = new WeakReference<>(null);
                    instance.startedCount = 0;
                    instance.state = AppLifecycleListener.AppLifecycleState.BACKGROUND;
                }
            }
        }
        return instance;
    }

    public static AppLifecycle inst() {
        return getInstance();
    }

    public static AppLifecycle get() {
        return getInstance();
    }

    /**
     * Synchronized so that the read sees the state written under the same lock in the callbacks.
     */
    public synchronized boolean isForeground() {
        return state.isForeground();
    }

    public synchronized AppLifecycleListener.AppLifecycleState getAppState() {
        return state;
    }

    /** The activities created and not yet destroyed, oldest first. */
    public synchronized List<WeakReference<Activity>> getExistActivityList() {
        // A copy, so callers can iterate while callbacks change the list; the WeakReferences
        // inside are still shared and may be cleared.
        return new ArrayList<>(activities);
    }

    /** The last resumed activity that still exists, or null. */
    public synchronized Activity getTopActivity() {
        return topActivity.get();
    }

    public Activity topActivity() {
        return getTopActivity();
    }

    /** The top activity, else the newest activity that exists, else null. */
    public synchronized Activity currentOrAppActivity() {
        Activity top = topActivity.get();
        if (top != null) {
            return top;
        }
        // Newest first. For example, with no top and activities [A, B finishing, C cleared], C and
        // B are skipped and A is returned.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    public void addListener(AppLifecycleListener listener) {
        // CopyOnWriteArrayList allows duplicates: adding a listener twice notifies it twice, and
        // removeListener takes out one occurrence.
        appListeners.add(listener);
    }

    public void addLifecycleListener(AppLifecycleListener listener) {
        addListener(listener);
    }

    public void addStateListener(StateListener listener) {
        stateListeners.add(listener);
    }

    public void removeListener(AppLifecycleListener listener) {
        appListeners.remove(listener);
    }

    public void registerListener(Application.ActivityLifecycleCallbacks listener) {
        activityListeners.add(listener);
    }

    public void unregisterListener(Application.ActivityLifecycleCallbacks listener) {
        activityListeners.remove(listener);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The lock covers only the list change; listeners run after it is released, so a slow
        // listener does not hold up the synchronized getters.
        synchronized (this) {
            activities.add(new WeakReference<>(activity));
        }
        for (Application.ActivityLifecycleCallbacks listener : activityListeners) {
            listener.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        AppLifecycleListener.AppLifecycleState oldState;
        boolean changed;
        synchronized (this) {
            oldState = state;
            // For example, the first start takes the count from 0 to 1 and flips BACKGROUND to
            // FOREGROUND. A second start takes it to 2 with no change.
            startedCount++;
            state = AppLifecycleListener.AppLifecycleState.FOREGROUND;
            changed = oldState != state;
        }
        for (Application.ActivityLifecycleCallbacks listener : activityListeners) {
            listener.onActivityStarted(activity);
        }
        // Only a flip notifies. The started callback is relayed first, then the state listeners,
        // then back-to-front listeners with the activity that caused the flip.
        if (changed) {
            notifyStateChanged(oldState, AppLifecycleListener.AppLifecycleState.FOREGROUND);
            for (OnBackToFrontListener listener : backToFrontListeners) {
                listener.onBackToFront(activity);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        synchronized (this) {
            // Replaced on every resume and not cleared on pause, so a paused activity stays on top
            // until another resumes or it is destroyed.
            topActivity = new WeakReference<>(activity);
        }
        for (Application.ActivityLifecycleCallbacks listener : activityListeners) {
            listener.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (Application.ActivityLifecycleCallbacks listener : activityListeners) {
            listener.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        AppLifecycleListener.AppLifecycleState oldState;
        boolean changed;
        synchronized (this) {
            oldState = state;
            // The clamp keeps a stop without a matching start from going below zero. For example,
            // if A was already started before registration, its stop gives max(0, -1) = 0 with no
            // flip, and its next start gives 1 and FOREGROUND.
            startedCount = Math.max(0, startedCount - 1);
            if (startedCount == 0) {
                state = AppLifecycleListener.AppLifecycleState.BACKGROUND;
            }
            changed = oldState != state;
        }
        for (Application.ActivityLifecycleCallbacks listener : activityListeners) {
            listener.onActivityStopped(activity);
        }
        if (changed) {
            notifyStateChanged(oldState, AppLifecycleListener.AppLifecycleState.BACKGROUND);
            for (OnFrontToBackListener listener : frontToBackListeners) {
                // Front-to-back listeners get the class of the activity whose stop emptied the
                // count, not the activity itself.
                listener.onFrontToBack(activity.getClass());
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        for (Application.ActivityLifecycleCallbacks listener : activityListeners) {
            listener.onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (this) {
            // One pass removes the destroyed activity and any references already cleared.
            Iterator<WeakReference<Activity>> iterator = activities.iterator();
            while (iterator.hasNext()) {
                Activity existing = iterator.next().get();
                if (existing == null || existing == activity) {
                    iterator.remove();
                }
            }
            if (topActivity.get() == activity) {
                topActivity = new WeakReference<>(null);
            }
        }
        for (Application.ActivityLifecycleCallbacks listener : activityListeners) {
            listener.onActivityDestroyed(activity);
        }
    }

    /**
     * Called outside the lock. AppLifecycleListeners get both old and new states, while
     * StateListeners get only whether the new state is foreground.
     */
    private void notifyStateChanged(AppLifecycleListener.AppLifecycleState oldState,
            AppLifecycleListener.AppLifecycleState newState) {
        for (AppLifecycleListener listener : appListeners) {
            listener.onAppLifecycleChanged(oldState, newState);
        }
        for (StateListener listener : stateListeners) {
            listener.OnAppStateChanged(newState.isForeground());
        }
    }

    /**
     * Each static helper goes through getInstance, so it may also register the instance with a new
     * application.
     */
    public static void register(OnBackToFrontListener listener) {
        AppLifecycle.getInstance().backToFrontListeners.add(listener);
    }

    public static void unregister(OnBackToFrontListener listener) {
        AppLifecycle.getInstance().backToFrontListeners.remove(listener);
    }

    public static void register(OnFrontToBackListener listener) {
        AppLifecycle.getInstance().frontToBackListeners.add(listener);
    }

    public static void register(Application.ActivityLifecycleCallbacks callbacks) {
        AppLifecycle.getInstance().registerListener(callbacks);
    }
}
