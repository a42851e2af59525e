package com.ss.android.lark.base.fragment;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * The app's base fragment.
 */
public class BaseFragment extends Fragment {
    /** Closes the screen: finishes the activity that hosts this fragment. */
    public void finish() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
