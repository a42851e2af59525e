/*
 * Holds auto framing tuning as final public fields copied once from a mutable builder. Callers
 * chain the builder's setters, each returning the same builder, then pass it to the constructor,
 * which reads every builder field. Neither side checks or clamps a value, so out-of-range numbers
 * pass through unchanged. A null builder yields the values the builder's fields start with.
 */
package com.ss.android.vc.irtc.impl.autoframing;

/** The tuning of auto framing, as its builder sets it; times in milliseconds. */
public class AutoFramingParamConfig {
    /** Builds the tuning; each value keeps its default until set. */
    public static class AutoFramingConfigBuilder {
        /**
         * A setter that is never called leaves its default in place. A builder can be reused, and
         * each config takes the builder's values at the moment it is constructed.
         */
        private double bodyObjectsRectOffsetScale = 0.2D;
        private int bodyObjectsRectOffsetMaxSize = 100;
        private double bodyObjectsRectIgnoreScale = 0.8D;
        private double autoFramingStableIgnoreScale = 0.9D;
        private double autoFramingMovingIgnoreScale = 0.8D;
        /**
         * Stored as float while the scales above are double; each config field keeps its builder
         * field's type.
         */
        private float autoFramingCropWidthLimit = 0.5F;
        private boolean enableDamp = true;
        private float dampFactor = 0.8F;
        private int moveDuration = 1000;
        private long stableDetectInterval = 1000L;
        private long fpsStatisticInterval = 1000L;

        /**
         * Each setter stores its argument as given and returns this builder, so calls chain;
         * calling one twice keeps the last value.
         */
        public AutoFramingConfigBuilder setBodyObjectsRectOffsetScale(double scale) {
            bodyObjectsRectOffsetScale = scale;
            return this;
        }

        public AutoFramingConfigBuilder setBodyObjectsRectOffsetMaxSize(int size) {
            bodyObjectsRectOffsetMaxSize = size;
            return this;
        }

        public AutoFramingConfigBuilder setBodyObjectsRectIgnoreScale(double scale) {
            bodyObjectsRectIgnoreScale = scale;
            return this;
        }

        public AutoFramingConfigBuilder setAutoFramingStableIgnoreScale(double scale) {
            autoFramingStableIgnoreScale = scale;
            return this;
        }

        public AutoFramingConfigBuilder setAutoFramingMovingIgnoreScale(double scale) {
            autoFramingMovingIgnoreScale = scale;
            return this;
        }

        public AutoFramingConfigBuilder setAutoFramingCropWidthLimit(float limit) {
            autoFramingCropWidthLimit = limit;
            return this;
        }

        public AutoFramingConfigBuilder setEnableDamp(boolean enable) {
            enableDamp = enable;
            return this;
        }

        public AutoFramingConfigBuilder setDampFactor(float factor) {
            dampFactor = factor;
            return this;
        }

        public AutoFramingConfigBuilder setMoveDuration(int duration) {
            moveDuration = duration;
            return this;
        }

        public AutoFramingConfigBuilder setStableDetectInterval(long interval) {
            stableDetectInterval = interval;
            return this;
        }

        public AutoFramingConfigBuilder setFpsStatisticInterval(long interval) {
            fpsStatisticInterval = interval;
            return this;
        }
    }

    /**
     * Copied from the builder when the constructor runs, so later setter calls on that builder
     * leave this config unchanged.
     */
    public final double mBodyObjectsRectOffsetScale;
    public final int mBodyObjectsRectOffsetMaxSize;
    public final double mBodyObjectsRectIgnoreScale;
    public final double mAutoFramingStableIgnoreScale;
    public final double mAutoFramingMovingIgnoreScale;
    public final float mAutoFramingCropWidthLimit;
    public final boolean mEnableDamp;
    public final float mDampFactor;
    public final int mMoveDuration;
    public final long mStableDetectInterval;
    public final long mFpsStatisticInterval;

    /**
     * The builder's private fields are readable here because the builder is nested in this class.
     */
    public AutoFramingParamConfig(AutoFramingConfigBuilder builder) {
        // With null, a fresh builder supplies every default, for example a move duration of 1000
        // and damping on with factor 0.8.
        AutoFramingConfigBuilder b = builder == null ? new AutoFramingConfigBuilder() : builder;
        mBodyObjectsRectOffsetScale = b.bodyObjectsRectOffsetScale;
        mBodyObjectsRectOffsetMaxSize = b.bodyObjectsRectOffsetMaxSize;
        mBodyObjectsRectIgnoreScale = b.bodyObjectsRectIgnoreScale;
        mAutoFramingStableIgnoreScale = b.autoFramingStableIgnoreScale;
        mAutoFramingMovingIgnoreScale = b.autoFramingMovingIgnoreScale;
        mAutoFramingCropWidthLimit = b.autoFramingCropWidthLimit;
        mEnableDamp = b.enableDamp;
        mDampFactor = b.dampFactor;
        mMoveDuration = b.moveDuration;
        mStableDetectInterval = b.stableDetectInterval;
        mFpsStatisticInterval = b.fpsStatisticInterval;
    }
}
