/*
 * Hosts the Lynx debug tools settings screen. initContent loads lynx_debug_tools, creates
 * LynxToolsPreferences on that screen and binds it. Back is offered to the preferences before the
 * default handling, and onDestroy releases them. onStop calls dispatchPreDraw, which stops the
 * activity through onStopBase and may then trigger a pre-draw pass.
 */
package com.bytedance.ee.bear.debug.lynxtools;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import com.bytedance.covode.number.Covode;
import com.bytedance.ee.bear.debug.BasePreferenceActivity;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.ss.android.lark.jxlh.R;

public class LynxToolsActivity extends BasePreferenceActivity {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Null until initContent runs; only onBackPressed guards against that.
     */
    private LynxToolsPreferences preferences;

    static {
        Covode.recordClassIndex(14820);
    }

    @Override
    public void onBackPressed() {
        // Any method here skips its body when PatchProxy reports isSupported.
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 23440).isSupported) {
            return;
        }
        LynxToolsPreferences lynxToolsPreferences = this.preferences;
        // Falls back to default back handling when nothing is bound yet or the preferences decline
        // the event.
        if (lynxToolsPreferences == null || !lynxToolsPreferences.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 23442).isSupported) {
            return;
        }
        super.onDestroy();
        // Released after the base destroy; this step requires that initContent ran, because there
        // is no null check.
        this.preferences.release();
    }

    // Runs the base onStop, then forces a pre-draw pass on the decor view.
    public static void dispatchPreDraw(LynxToolsActivity lynxToolsActivity) {
        if (!PatchProxy.proxy(new Object[]{lynxToolsActivity}, null, quickRedirect, true, 23441).isSupported) {
            lynxToolsActivity.onStopBase();
            // Both a non-null EnterTransitionCrashOptimizer context and API 21 or later are
            // required before touching the decor view.
            if (EnterTransitionCrashOptimizer.getContext() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    // All throwables are caught and ignored, so a failing pre-draw cannot break
                    // the stop.
                    Activity activity = (Activity) lynxToolsActivity;
                    activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable unused) {
                }
            }
        }
    }

    @Override
    public void initContent(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, quickRedirect, false, 23443).isSupported) {
            super.initContent(bundle);
            // Loading the XML before reading the screen lets bindPreferences find every key it
            // expects.
            addPreferencesFromResource(R.xml.lynx_debug_tools);
            this.preferences = new LynxToolsPreferences(getPreferenceScreen(), this);
            this.preferences.bindPreferences();
        }
    }

    /**
     * Exposes super.onStop to the static helper.
     */
    public void onStopBase() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 23439).isSupported) {
            super.onStop();
        }
    }

    @Override
    public void onStop() {
        // The base stop runs indirectly, through dispatchPreDraw.
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 23438).isSupported) {
            dispatchPreDraw(this);
        }
    }
}
