package com.norriren.component.card.utils;

import com.norriren.component.ui.display.manager.LarkFont;

import java.util.Locale;

/** Names of the app's fonts as card templates read them. */
public class ClickListener {
    /** The font's key in the template's font size map: its name in lower case, e.g. "body0". */
    public static String getFontKey(LarkFont font) {
        return font.name().toLowerCase(Locale.ROOT);
    }
}
