package com.ss.android.lark.imagewidget;

import com.ss.android.lark.base.embedded.EmbeddedChecker;

/**
 * The image widget shows photo previews within the split of an embedded activity. It is on
 * wherever activity embedding is enabled.
 */
public class ImageWidgetFeature {
    public static boolean isEnabled() {
        return EmbeddedChecker.isEnabled();
    }
}
