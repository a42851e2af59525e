/*
 * Draws a rounded line at the bottom of the view between two x positions taken from a list of tab
 * position data. On each scroll callback it reads the current and next entries, picks their edges
 * by mode, blends them by the scroll fraction, and redraws. The list must be set through a(List)
 * before scrolling moves the line; until then the scroll callback returns early.
 */
package com.bytedance.ee.bear.widgets.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.a.c_2;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.b.a_2;

/**
 * The line under the selected tab title: as wide as the title (mode 0) or its text (mode 1), less
 * the x offset on each side, lineHeight high at the bottom; it slides with the page scroll.
 */
public class IndicatorView extends View implements c_2 {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    protected List<a_2> positionDataList;
    protected final RectF lineRect = new RectF();
    /**
     * Only the first colour given to setColors reaches this paint; its FILL style is set in the
     * constructor.
     */
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Used as both the x and the y corner radius in onDraw.
     */
    protected int roundRadius;
    private int lineHeight;
    private int xOffset;
    private int mode = MODE_MATCH_EDGE;

    public IndicatorView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * An empty call leaves the paint's colour unchanged.
     */
    public void setColors(int... colors) {
        if (colors.length > 0) {
            paint.setColor(colors[0]);
        }
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setXOffset(int xOffset) {
        this.xOffset = xOffset;
    }

    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
    }

    @Override
    public void a(List<a_2> list) {
        positionDataList = list;
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
        // A null or empty list leaves lineRect as it was, so nothing moves.
        if (positionDataList == null || positionDataList.isEmpty()) {
            return;
        }
        a_2 current = net.lucode.hackware.magicindicator.a_2.a(positionDataList, position);
        a_2 next = net.lucode.hackware.magicindicator.a_2.a(positionDataList, position + 1);
        // Mode picks which pair of fields of each entry bounds the line: e and g in
        // MODE_WRAP_CONTENT, a and c otherwise.
        int left = mode == MODE_WRAP_CONTENT ? current.e : current.a;
        int right = mode == MODE_WRAP_CONTENT ? current.g : current.c;
        int nextLeft = mode == MODE_WRAP_CONTENT ? next.e : next.a;
        int nextRight = mode == MODE_WRAP_CONTENT ? next.g : next.c;
        // Each edge moves linearly toward the next entry's edge, with xOffset insetting both ends.
        // With left 100, nextLeft 300, right 200, nextRight 400, xOffset 10 and positionOffset
        // 0.5, the line runs from 100+10+100 = 210 to 200-10+100 = 290.
        lineRect.left = left + xOffset + (nextLeft - left) * positionOffset;
        lineRect.right = right - xOffset + (nextRight - right) * positionOffset;
        // The view's height is read on every call, so the line always sits lineHeight pixels above
        // the current bottom.
        lineRect.top = getHeight() - lineHeight;
        lineRect.bottom = getHeight();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // lineRect starts all zero, so nothing visible is drawn before the first scroll callback.
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }
}
