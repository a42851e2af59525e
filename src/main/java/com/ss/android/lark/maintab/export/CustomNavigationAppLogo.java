package com.ss.android.lark.maintab.export;

import java.io.Serializable;
import java.util.Objects;

/**
 * The logo that a user picked for an app added to the navigation: one of the app's own icons,
 * tinted with the picked colour.
 */
public class CustomNavigationAppLogo implements Serializable {
    /** The icon's drawable; 0 when none was picked. */
    public int iconRes;
    /** The colour (ARGB) the icon is tinted with; 0 keeps the icon's own. */
    public int color;

    public CustomNavigationAppLogo() {
    }

    public CustomNavigationAppLogo(int iconRes, int color) {
        this.iconRes = iconRes;
        this.color = color;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getColor() {
        return color;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CustomNavigationAppLogo)) {
            return false;
        }
        CustomNavigationAppLogo other = (CustomNavigationAppLogo) o;
        return iconRes == other.iconRes && color == other.color;
    }

    @Override
    public int hashCode() {
        return Objects.hash(iconRes, color);
    }
}
