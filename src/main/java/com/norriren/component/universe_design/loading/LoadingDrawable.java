/*
 * Draws a 270-degree arc whose start angle follows an endlessly repeating animator. Each animation
 * frame stores the new angle and invalidates, and draw reads that angle together with the current
 * colour, stroke, radius and alpha. The several setters for stroke and radius store into the same
 * two fields. start and stop control only the animator; whether anything shows also depends on
 * draw finding non-empty bounds and a positive radius.
 */
package com.norriren.component.universe_design.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * The design system's loading spinner: an arc that turns round the centre of its bounds while
 * running. The ring's radius is the one set (setRadius, centerOffset, setFilledHeight), else the
 * bounds less the stroke.
 */
public class LoadingDrawable extends Drawable implements Animatable {
    /**
     * The arc leaves a 90-degree gap that the turning makes visible.
     */
    private static final float SWEEP = 270f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final ValueAnimator animator;
    /**
     * Replaced only by setColors; draw reads only index 0.
     */
    private int[] colors = {0xFF3370FF};
    private float strokeWidth;
    private float centerOffset;
    private float rotation;
    /**
     * The drawable's own alpha, 0 to 255, multiplied into the colour's alpha on each draw.
     */
    private int alpha = 255;

    public LoadingDrawable(Context context) {
        // 2 dp: at density 3 that is 6 px.
        strokeWidth = 2 * context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // 0 to 360 degrees in 1000 ms, linear and infinite: one full turn per second at constant
        // speed.
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            rotation = (float) animation.getAnimatedValue();
            // invalidateSelf redraws only through the drawable's Callback, so nothing shows until
            // it is attached to a view.
            invalidateSelf();
        });
    }

    /** The arc's colour; only the first is used. */
    public void setColors(int[] colors) {
        // Null or empty input is ignored and the old colours stay; the caller's array is kept as
        // given.
        if (colors != null && colors.length > 0) {
            this.colors = colors;
            invalidateSelf();
        }
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidateSelf();
    }

    /**
     * Same as setStrokeWidth, as is setBorderWidth.
     */
    public void setThickness(float thickness) {
        setStrokeWidth(thickness);
    }

    public void setBorderWidth(float borderWidth) {
        setStrokeWidth(borderWidth);
    }

    /** The distance from the centre to the middle of the ring. */
    public float getCenterOffset() {
        return centerOffset;
    }

    public void setCenterOffset(float centerOffset) {
        this.centerOffset = centerOffset;
        invalidateSelf();
    }

    /**
     * setRadius and setFilledHeight both write centerOffset; the last call wins.
     */
    public void setRadius(int radius) {
        setCenterOffset(radius);
    }

    public void setFilledHeight(float filledHeight) {
        setCenterOffset(filledHeight);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty()) {
            return;
        }
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        // A set centerOffset wins; otherwise the ring fits the bounds: 48 by 48 px with a 4 px
        // stroke gives 24 − 2 = 22, so the stroke's outer edge touches the bounds.
        float radius = centerOffset > 0 ? centerOffset : Math.min(bounds.width(), bounds.height()) / 2f - strokeWidth / 2f;
        // A zero or negative radius, as with bounds smaller than the stroke, draws nothing.
        if (radius <= 0) {
            return;
        }
        paint.setColor(colors[0]);
        // setColor resets alpha, so the scaled alpha comes after it: colour alpha 255 and drawable
        // alpha 128 give 255 × 128 / 255 = 128.
        paint.setAlpha(Color.alpha(colors[0]) * alpha / 255);
        paint.setStrokeWidth(strokeWidth);
        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // −90 puts the arc's start at 12 o'clock when rotation is 0, and it sweeps clockwise from
        // there.
        canvas.drawArc(arcBounds, rotation - 90f, SWEEP, false, paint);
    }

    @Override
    public void start() {
        // The check keeps a second start call from restarting the turn at 0.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        // Cancel stops updates with rotation left at its last value, so a drawn arc stays where it
        // stopped.
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
