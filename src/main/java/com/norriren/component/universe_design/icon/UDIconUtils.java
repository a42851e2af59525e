package com.norriren.component.universe_design.icon;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.norriren.component.universe_design.dimension.UDDimension;

/**
 * Loads the design system's icons, tinted and sized as asked.
 */
public class UDIconUtils {
    public static Drawable getIconDrawable(Context context, int iconRes) {
        Drawable drawable = ContextCompat.getDrawable(context, iconRes);
        return drawable == null ? null : drawable.mutate();
    }

    /** The icon tinted with the given colour (a colour value, not a resource). */
    public static Drawable getIconDrawable(Context context, int iconRes, int color) {
        Drawable drawable = getIconDrawable(context, iconRes);
        if (drawable == null) {
            return null;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrapped, color);
        DrawableCompat.setTintMode(wrapped, PorterDuff.Mode.SRC_IN);
        return wrapped;
    }

    /** The tinted icon with its bounds set to a square of the given size. */
    public static Drawable getIconDrawable(Context context, int iconRes, int color, UDDimension size) {
        Drawable drawable = getIconDrawable(context, iconRes, color);
        if (drawable != null) {
            int px = size.toPixels(context);
            drawable.setBounds(0, 0, px, px);
        }
        return drawable;
    }
}
