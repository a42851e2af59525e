package com.ss.bytertc.engine.video;

import com.ss.bytertc.engine.data.ColorSpace;
import com.ss.bytertc.engine.data.VideoPixelFormat;
import com.ss.bytertc.engine.data.VideoRotation;

import java.nio.ByteBuffer;

/** Stand-in for the RTC SDK's video frame: size, format and planes in CPU memory. */
public abstract class VideoFrame {
    public abstract VideoPixelFormat getPixelFormat();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract VideoRotation getRotation();

    public abstract long getTimeStampUs();

    public abstract ColorSpace getColorSpace();

    public abstract int getNumberOfPlanes();

    public abstract ByteBuffer getPlaneData(int plane);

    public abstract int getPlaneStride(int plane);

    public abstract void release();
}
