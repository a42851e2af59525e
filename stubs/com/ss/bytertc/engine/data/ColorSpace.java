package com.ss.bytertc.engine.data;

/** Stand-in for the RTC SDK's colour spaces of a frame. */
public enum ColorSpace {
    UNKNOWN, YCBCR_JPEG_FULL_RANGE, YCBCR_ITU_R601_LIMITED_RANGE, YCBCR_ITU_R709_LIMITED_RANGE
}
