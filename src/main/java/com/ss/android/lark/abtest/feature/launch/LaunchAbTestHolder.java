package com.ss.android.lark.abtest.feature.launch;

import com.ss.android.lark.jxlh.R;
import com.ss.android.lark.utils.LarkContext;

/**
 * The launch experiment, which defers start-up work until it is needed. Whether this build takes
 * part is set in res/values/shared1_build_config.xml.
 */
public class LaunchAbTestHolder {

    /** An experiment switch. */
    public static class FeatureFlag {
        public boolean isEnabled() {
            return LarkContext.getApplication().getResources().getBoolean(R.bool.lark_launch_experiment_enabled);
        }
    }

    public static final FeatureFlag featureFlag = new FeatureFlag();

    public static boolean isEnabled() {
        return featureFlag.isEnabled();
    }

    /** Whether components are shown before their content is ready. */
    public static boolean isShowComponentEnabled() {
        return featureFlag.isEnabled();
    }
}
