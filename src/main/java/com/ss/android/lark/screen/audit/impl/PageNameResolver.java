/*
 * Finds a page name for an activity to use in audit records. Most activities are named by their
 * own class name. For one main-activity class, the method looks further: it takes the last visible
 * top-level fragment, then the first menu-visible child of that fragment, and returns that child's
 * class name. Whenever a lookup step finds nothing, it falls back to the activity name. For
 * example, if the top-level fragments are [A hidden, B visible, C visible], C is chosen; if C's
 * children are [X menu hidden, Y menu visible], Y's class name is returned. The activity must be
 * non-null, because its class is read first.
 */
package com.ss.android.lark.screen.audit.impl;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.List;

public final class PageNameResolver {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Covode.recordClassIndex(135811);
    }

    public static String resolvePageName(Activity activity) {
        // When the patch proxy reports support, its result replaces the rest of the method.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 311364);
        if (result.isSupported) {
            return (String) result.result;
        }
        String activityName = activity.getClass().getName();
        if (!(activity instanceof FragmentActivity)) {
            return activityName;
        }
        // Only this exact class name is looked into further; a subclass has a different name and
        // keeps its own class name.
        if (!TextUtils.equals("com.ss.android.lark.main.app.MainActivity", activityName)) {
            return activityName;
        }
        Fragment fragment = null;
        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        if (fragmentManager == null) {
            return activityName;
        }
        List<Fragment> fragmentListForActivity = fragmentManager.getFragments();
        if (fragmentListForActivity == null || fragmentListForActivity.size() == 0) {
            return activityName;
        }
        // The loop has no break, so the last fragment that is added and visible wins, not the
        // first.
        for (Fragment frag : fragmentListForActivity) {
            if (frag != null && frag.isAdded() && frag.isVisible()) {
                fragment = frag;
            }
        }
        if (fragment == null) {
            return activityName;
        }
        fragmentManager = fragment.getChildFragmentManager();
        if (fragmentManager == null) {
            return activityName;
        }
        List<Fragment> fragmentListForFragment = fragmentManager.getFragments();
        if (fragmentListForFragment == null || fragmentListForFragment.size() == 0) {
            return activityName;
        }
        // This loop tests isMenuVisible rather than isVisible and returns on the first match,
        // unlike the loop above.
        for (Fragment frag : fragmentListForFragment) {
            if (frag != null && frag.isAdded() && frag.isMenuVisible()) {
                return frag.getClass().getName();
            }
        }
        return activityName;
    }
}
