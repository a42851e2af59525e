package com.norriren.component.ui.display.manager;

/**
 * The app's text styles and their base sizes in sp, before the user's font level scales them.
 */
public enum LarkFont {
    BODY0(16f),
    CAPTION0(12f);

    private final float sizeSp;

    LarkFont(float sizeSp) {
        this.sizeSp = sizeSp;
    }

    public float getSizeSp() {
        return sizeSp;
    }
}
