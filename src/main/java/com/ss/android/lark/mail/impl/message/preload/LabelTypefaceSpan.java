/*
 * A metric-affecting span that swaps in one fixed typeface for the text it covers.
 */
package com.ss.android.lark.mail.impl.message.preload;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Draws a label's text in the label typeface.
 */
public class LabelTypefaceSpan extends MetricAffectingSpan {
    private final Typeface typeface;

    public LabelTypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(typeface);
    }

    /**
     * Setting the typeface here too makes layout measure the text in the same font it draws, so
     * the widths agree.
     */
    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
    }
}
