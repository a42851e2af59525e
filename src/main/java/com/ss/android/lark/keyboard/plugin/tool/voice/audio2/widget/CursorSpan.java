package com.ss.android.lark.keyboard.plugin.tool.voice.audio2.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Stands for the blinking cursor in the text field while speech is typed: the character it covers
 * (a zero-width space) takes the given width, with a {@link VoiceDrawable} bar drawn in its middle
 * over the line's text height.
 */
public class CursorSpan extends ReplacementSpan {
    private static final int CURSOR_COLOR = 0xFF3370FF;
    private final int width;
    private final VoiceDrawable drawable;

    public CursorSpan(int width) {
        this.width = width;
        this.drawable = new VoiceDrawable(CURSOR_COLOR, Math.max(2, width / 8));
    }

    public VoiceDrawable getDrawable() {
        return drawable;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        if (fm != null) {
            Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
            fm.ascent = metrics.ascent;
            fm.descent = metrics.descent;
            fm.top = metrics.top;
            fm.bottom = metrics.bottom;
        }
        return width;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        drawable.setBounds((int) x, y + metrics.ascent, (int) x + width, y + metrics.descent);
        drawable.draw(canvas);
    }
}
