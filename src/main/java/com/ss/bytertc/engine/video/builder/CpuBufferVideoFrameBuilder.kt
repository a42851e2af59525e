package com.ss.bytertc.engine.video.builder

class CpuBufferVideoFrameBuilder() {
}
