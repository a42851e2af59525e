package com.norriren.component.universe_design.color;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

/**
 * Colour helpers of the design system: resolves colour resources and token names, and applies
 * alpha.
 */
public class UDColorUtils {
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /** The colour with its alpha multiplied by the given fraction (0..1). */
    public static int getAlphaColor(int color, float alpha) {
        int a = Math.round(Color.alpha(color) * Math.max(0f, Math.min(1f, alpha)));
        return (color & 0x00FFFFFF) | (a << 24);
    }

    public static int getAlphaColor(Context context, int color, float alpha) {
        return getAlphaColor(color, alpha);
    }

    /**
     * The colour resource named by a design token such as "icon-disable" (R.color.icon_disable),
     * or 0 when there is none.
     */
    public static int getColorIdByToken(Context context, String token) {
        if (token == null || token.isEmpty()) {
            return 0;
        }
        String name = token.trim().replace('-', '_');
        return context.getResources().getIdentifier(name, "color", context.getPackageName());
    }
}
