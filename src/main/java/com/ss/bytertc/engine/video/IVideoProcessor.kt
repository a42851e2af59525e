package com.ss.bytertc.engine.video

interface IVideoProcessor {
}
