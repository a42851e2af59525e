package com.ss.android.vc.meeting.module.base.content;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ss.android.vc.meeting.module.orientation.ScreenOrientationHelper;

/** The page (fragment) that hosts a meeting's view controls: its root view, fragments and orientation. */
public interface MeetingViewHost {
    ViewGroup getRootViewGroup();

    FragmentManager getChildFragmentManager2();

    Fragment getFragment();

    Activity getActivity();

    default Activity getHostActivity() {
        return getActivity();
    }

    default FragmentManager getHostFragmentManager() {
        return getChildFragmentManager2();
    }

    /** Lets the page follow the device's rotation (or holds it) at the given priority. */
    default void enableOrientation(boolean enable, ScreenOrientationHelper.Priority priority) {
        Activity activity = getActivity();
        if (activity instanceof ScreenOrientationHelper.Holder) {
            ScreenOrientationHelper helper = ((ScreenOrientationHelper.Holder) activity).getScreenOrientationHelper();
            if (helper != null) {
                if (enable) {
                    helper.unlockOrientation(priority);
                } else {
                    helper.lockOrientation(priority);
                }
            }
        }
    }
}
