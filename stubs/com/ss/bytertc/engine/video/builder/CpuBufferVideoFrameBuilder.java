package com.ss.bytertc.engine.video.builder;

import com.ss.bytertc.engine.data.ColorSpace;
import com.ss.bytertc.engine.data.VideoPixelFormat;
import com.ss.bytertc.engine.data.VideoRotation;
import com.ss.bytertc.engine.video.VideoFrame;

import java.nio.ByteBuffer;

/** Stand-in for the RTC SDK's builder of frames whose planes are in CPU memory. */
public class CpuBufferVideoFrameBuilder {
    private final VideoPixelFormat format;
    private int width;
    private int height;
    private VideoRotation rotation = VideoRotation.VIDEO_ROTATION_0;
    private long timeStampUs;
    private ColorSpace colorSpace = ColorSpace.UNKNOWN;
    private final ByteBuffer[] planes = new ByteBuffer[3];
    private final int[] strides = new int[3];
    private Runnable releaseCallback;

    public CpuBufferVideoFrameBuilder(VideoPixelFormat format) {
        this.format = format;
    }

    public CpuBufferVideoFrameBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    public CpuBufferVideoFrameBuilder setHeight(int height) {
        this.height = height;
        return this;
    }

    public CpuBufferVideoFrameBuilder setRotation(VideoRotation rotation) {
        this.rotation = rotation;
        return this;
    }

    public CpuBufferVideoFrameBuilder setTimeStampUs(long timeStampUs) {
        this.timeStampUs = timeStampUs;
        return this;
    }

    public CpuBufferVideoFrameBuilder setColorSpace(ColorSpace colorSpace) {
        this.colorSpace = colorSpace;
        return this;
    }

    public CpuBufferVideoFrameBuilder setPlaneData(int plane, ByteBuffer data) {
        planes[plane] = data;
        return this;
    }

    public CpuBufferVideoFrameBuilder setPlaneStride(int plane, int stride) {
        strides[plane] = stride;
        return this;
    }

    public CpuBufferVideoFrameBuilder setReleaseCallback(Runnable releaseCallback) {
        this.releaseCallback = releaseCallback;
        return this;
    }

    public VideoFrame build() {
        final ByteBuffer[] framePlanes = planes.clone();
        final int[] frameStrides = strides.clone();
        final Runnable release = releaseCallback;
        final int w = width;
        final int h = height;
        final VideoRotation r = rotation;
        final long ts = timeStampUs;
        final ColorSpace cs = colorSpace;
        return new VideoFrame() {
            @Override
            public VideoPixelFormat getPixelFormat() {
                return format;
            }

            @Override
            public int getWidth() {
                return w;
            }

            @Override
            public int getHeight() {
                return h;
            }

            @Override
            public VideoRotation getRotation() {
                return r;
            }

            @Override
            public long getTimeStampUs() {
                return ts;
            }

            @Override
            public ColorSpace getColorSpace() {
                return cs;
            }

            @Override
            public int getNumberOfPlanes() {
                return format == VideoPixelFormat.I420 ? 3 : 1;
            }

            @Override
            public ByteBuffer getPlaneData(int plane) {
                return framePlanes[plane];
            }

            @Override
            public int getPlaneStride(int plane) {
                return frameStrides[plane];
            }

            @Override
            public void release() {
                if (release != null) {
                    release.run();
                }
            }
        };
    }
}
