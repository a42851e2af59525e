package com.ss.bytertc.engine.data;

/** Stand-in for the RTC SDK's frame rotations. */
public enum VideoRotation {
    VIDEO_ROTATION_0, VIDEO_ROTATION_90, VIDEO_ROTATION_180, VIDEO_ROTATION_270
}
