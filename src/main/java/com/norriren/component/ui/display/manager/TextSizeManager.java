package com.norriren.component.ui.display.manager;

import android.util.TypedValue;
import android.widget.TextView;

/**
 * Sets text sizes that follow the font level.
 */
public class TextSizeManager {
    public static void applyFont(TextView textView, LarkFont font) {
        if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DimenManager.getFontSize(font));
        }
    }

    /** Sets the size given in sp, scaled by the font level. */
    public static void applyTextSize(TextView textView, int sizeSp) {
        if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp * DimenManager.getFontLevel().getScale());
        }
    }

    public static void setTextSize(TextView textView, int sizeSp) {
        applyTextSize(textView, sizeSp);
    }
}
