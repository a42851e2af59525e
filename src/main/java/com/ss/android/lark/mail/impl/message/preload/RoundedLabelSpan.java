/*
 * Draws its text as a pill, ignoring the surrounding paint's size. getSize and draw measure the
 * text at the label size in the same way, so the width reserved on the line matches the background
 * that is drawn.
 */
package com.ss.android.lark.mail.impl.message.preload;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws a text as a label: on a rounded background of its own colour, in its own text colour and
 * size, vertically centred on the line.
 */
public class RoundedLabelSpan extends ReplacementSpan {
    private final int textColor;
    private final int bgColor;
    private final int radius;
    private final int textSize;
    private final int height;
    private final int bgAlpha;

    public RoundedLabelSpan(int textColor, int bgColor, int radius, int textSize, int height) {
        this(textColor, bgColor, radius, textSize, height, 255);
    }

    /** bgAlpha: the opacity (0-255) of the background. */
    public RoundedLabelSpan(int textColor, int bgColor, int radius, int textSize, int height, int bgAlpha) {
        this.textColor = textColor;
        this.bgColor = bgColor;
        this.radius = radius;
        this.textSize = textSize;
        this.height = height;
        this.bgAlpha = bgAlpha;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // A copy of the paint, so changing its size and colour leaves the line's own paint
        // untouched.
        Paint labelPaint = new Paint(paint);
        labelPaint.setTextSize(textSize);
        // Width is the text at label size plus one radius on each side; for example, 40px of text
        // with radius 6 reserves 52px.
        return (int) (labelPaint.measureText(text, start, end) + radius * 2);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
            Paint paint) {
        Paint labelPaint = new Paint(paint);
        labelPaint.setTextSize(textSize);
        float width = labelPaint.measureText(text, start, end) + radius * 2;
        float centerY = (top + bottom) / 2f;
        // For top 0, bottom 40 and height 24, the box spans 8 to 32.
        RectF rect = new RectF(x, centerY - height / 2f, x + width, centerY + height / 2f);
        labelPaint.setColor(bgColor);
        // setColor also sets alpha from the colour, so the background alpha must come after it.
        labelPaint.setAlpha(bgAlpha);
        canvas.drawRoundRect(rect, radius, radius, labelPaint);
        labelPaint.setColor(textColor);
        labelPaint.setAlpha(255);
        Paint.FontMetrics metrics = labelPaint.getFontMetrics();
        // With ascent -20 and descent 6, the baseline sits 7px below the centre, which centres the
        // glyphs.
        canvas.drawText(text, start, end, x + radius, centerY - (metrics.ascent + metrics.descent) / 2, labelPaint);
    }
}
