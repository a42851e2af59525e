package com.ss.android.vesdk;

/*
 * Stand-in for the maker's video editing (VE) camera SDK. The camera engine and its frame
 * algorithms (such as the QR code detector) can't be had on this machine: the calls are kept,
 * no frame is ever captured, and nothing is detected.
 */

/** A point to focus at, in an area of the preview, at a zoom. a_2 builds it. */
public class VEFocusSettings {
    public final int x;
    public final int y;
    public final int areaWidth;
    public final int areaHeight;
    public final float zoom;

    VEFocusSettings(int x, int y, int areaWidth, int areaHeight, float zoom) {
        this.x = x;
        this.y = y;
        this.areaWidth = areaWidth;
        this.areaHeight = areaHeight;
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return "VEFocusSettings(" + x + ", " + y + " in " + areaWidth + "x" + areaHeight + ", zoom " + zoom + ")";
    }

    public static class a_2 {
        private final VEFocusSettings settings;

        public a_2(int x, int y, int areaWidth, int areaHeight, float zoom) {
            settings = new VEFocusSettings(x, y, areaWidth, areaHeight, zoom);
        }

        public VEFocusSettings a() {
            return settings;
        }
    }
}
