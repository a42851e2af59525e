package com.norriren.component.ui.display.manager;

import android.content.Context;
import android.util.TypedValue;

/**
 * Sizes that follow the display scale: dp and font sizes, scaled by the font level.
 */
public class DimenManager {
    /** How much larger than normal the app draws text and scaled sizes. */
    public enum FontLevel {
        NORMAL(1f);

        private final float scale;

        FontLevel(float scale) {
            this.scale = scale;
        }

        public float getScale() {
            return scale;
        }
    }

    private static final FontLevel FONT_LEVEL = FontLevel.NORMAL;

    public static FontLevel getFontLevel() {
        return FONT_LEVEL;
    }

    /** The dp size scaled by the font level, in pixels. */
    public static int getScaledSize(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp * FONT_LEVEL.getScale(),
                context.getResources().getDisplayMetrics()));
    }

    /** The font's size in sp at the current font level. */
    public static float getFontSize(LarkFont font) {
        return font.getSizeSp() * FONT_LEVEL.getScale();
    }

    /** The font's size in pixels at the current font level. */
    public static float getFontSize(Context context, LarkFont font) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, getFontSize(font), context.getResources().getDisplayMetrics());
    }

    public static int dp(Context context, int dp) {
        return dp2px(context, dp);
    }

    public static int dp2px(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
