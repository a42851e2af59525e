package com.ss.android.lark.watermark;

import android.app.Activity;

import com.ss.android.lark.featuregating.FeatureGatingCache;
import com.ss.android.lark.utils.LarkContext;
import com.ss.android.lark.watermark.v2.WatermarkFactory;

/**
 * Draws the global watermark over a page as soon as it is created, before the module's own pass,
 * when its feature gate is on.
 */
public class WatermarkDrawer {
    public static final String FG_KEY = "lark.watermark.early.draw";

    public static boolean isEnabled() {
        return FeatureGatingCache.getInstance(LarkContext.getApplication()).isEnabled(FG_KEY);
    }

    public void apply(Activity activity) {
        WatermarkFactory.getService().attachToActivity(activity, true, null);
    }
}
