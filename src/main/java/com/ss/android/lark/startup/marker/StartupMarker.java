package com.ss.android.lark.startup.marker;

/**
 * Marks an interface whose initialization records a point of the app's start.
 */
public interface StartupMarker {
}
