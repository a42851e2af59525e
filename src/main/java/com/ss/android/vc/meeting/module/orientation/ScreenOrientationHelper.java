package com.ss.android.vc.meeting.module.orientation;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.Surface;

import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The meeting activity's orientation: requests by priority (the highest present wins), locks that
 * hold the current orientation, and listeners told of rotations.
 */
public class ScreenOrientationHelper {
    /** Who asks: a dialog outranks the page, a share the dialog. */
    public enum Priority {
        PAGE, DIALOG, SHARE
    }

    /** Told when the screen turns, and when the turn has finished. */
    public interface OrientationListener {
        void onRotate(int orientation);

        void onRotateFinished(int orientation);
    }

    /** An activity that keeps a helper. */
    public interface Holder {
        ScreenOrientationHelper getScreenOrientationHelper();
    }

    private final Activity activity;
    private final Boolean[] requests = new Boolean[Priority.values().length];
    private final EnumSet<Priority> locks = EnumSet.noneOf(Priority.class);
    private final List<OrientationListener> listeners = new CopyOnWriteArrayList<>();
    private boolean rotationSuspended;
    private int rotation = Surface.ROTATION_0;

    public ScreenOrientationHelper(Activity activity) {
        this.activity = activity;
    }

    public void setOrientation(boolean portrait, Priority priority) {
        requests[priority.ordinal()] = portrait;
        apply();
    }

    public void releaseOrientation(Priority priority) {
        requests[priority.ordinal()] = null;
        apply();
    }

    public void lockOrientation(Priority priority) {
        locks.add(priority);
        apply();
    }

    public void unlockOrientation(Priority priority) {
        locks.remove(priority);
        apply();
    }

    public boolean isLocked() {
        return !locks.isEmpty();
    }

    public void setRotationSuspended(boolean suspended) {
        rotationSuspended = suspended;
    }

    public void addOrientationListener(OrientationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOrientationListener(OrientationListener listener) {
        listeners.remove(listener);
    }

    /** The display turned to the given Surface.ROTATION_* value. */
    public void onRotationChanged(int orientation) {
        if (rotationSuspended || orientation == rotation) {
            return;
        }
        rotation = orientation;
        for (OrientationListener listener : listeners) {
            listener.onRotate(orientation);
        }
        for (OrientationListener listener : listeners) {
            listener.onRotateFinished(orientation);
        }
    }

    /** The requested orientation: locked keeps the current one, else the highest request. */
    public int getRequestedOrientation() {
        if (!locks.isEmpty()) {
            return ActivityInfo.SCREEN_ORIENTATION_LOCKED;
        }
        for (int i = requests.length - 1; i >= 0; i--) {
            if (requests[i] != null) {
                return requests[i] ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR;
            }
        }
        return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    private void apply() {
        if (activity != null && !activity.isFinishing()) {
            activity.setRequestedOrientation(getRequestedOrientation());
        }
    }
}
