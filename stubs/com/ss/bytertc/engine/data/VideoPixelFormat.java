package com.ss.bytertc.engine.data;

/** Stand-in for the RTC SDK's video pixel formats. */
public enum VideoPixelFormat {
    UNKNOWN, I420, NV12, NV21, RGBA, TEXTURE_2D, TEXTURE_OES
}
