package com.ss.bytertc.engine.video;

/**
 * Stand-in for the RTC SDK's local video processor: the engine (not rebuilt) hands each captured
 * frame to processVideoFrame and sends the frame it answers.
 */
public abstract class IVideoProcessor {
    public abstract VideoFrame processVideoFrame(VideoFrame frame);

    public void onGLEnvInitiated() {
    }

    public void onGLEnvRelease() {
    }
}
