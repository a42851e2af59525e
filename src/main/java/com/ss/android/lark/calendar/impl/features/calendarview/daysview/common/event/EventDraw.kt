/*
 * Lays out and paints the text of a calendar event cell through CellBorderHelper extension
 * functions. drawEventInRect sets the bounds and calls drawEvent. drawEvent clips to those bounds,
 * draws the drawable, then the text, and for an event that has already ended draws a fill on top.
 * drawEventText gets its lines from layoutEventText, which splits summary and location with
 * splitTextLines and caches the result in textLayout; drawLines then paints each list. Every step
 * shares one Paint and changes its size, color, style and flags without restoring them, so each
 * step sets what it needs before drawing.
 */
package com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.event

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import com.norriren.component.universe_design.color.UDColorUtils
import com.ss.android.lark.calendar.impl.utils.DimenUtils
import com.ss.android.lark.calendar.impl.utils.ResourceUtils
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.monitor.collection.ListMonitor
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

/**
 * Draws the given lines one below another starting at ([x], [y]) and returns the total height used.
 */
fun drawLines(list: List<CharSequence>?, canvas: Canvas, paint: Paint, x: Float, y: Float): Float {
    // A null or empty list draws nothing and reports zero height.
    if (list.isNullOrEmpty()) {
        return 0.0f
    }
    val metrics = paint.fontMetrics
    val lineHeight = metrics.bottom - metrics.top
    // fontMetrics.top is negative, so subtracting it moves the first baseline down far enough that
    // the line's top sits at y; top = -15 and y = 10 give a baseline of 25.
    var top = y - metrics.top
    for (charSequence in list) {
        canvas.drawText(charSequence, 0, charSequence.length, x, top, paint)
        top += lineHeight
    }
    // The height is the line count times bottom minus top, with no gap between lines.
    return lineHeight * list.size
}

/**
 * A cached textLayout is returned as is, so new text or new textBounds take effect only once
 * textLayout is null again; computing a layout also leaves paint.textSize changed.
 */
fun CellBorderHelper.layoutEventText(paint: Paint): EventTextLayout {
    val cachedLayout = textLayout
    if (cachedLayout != null) {
        return cachedLayout
    }
    val width = textBounds.width()
    val height = textBounds.height()
    val summary = this.summary
    val location = this.location
    val summaryLines: List<CharSequence>
    var locationLines: List<CharSequence>
    var pair = Pair(0.0f, 0.0f)
    var singleLine = false

    // With only one of the two texts, that text is split to fill the whole box at its own size;
    // with both, the code below chooses between one shared row and stacked lines.
    if (summary.isNullOrEmpty() && location.isNullOrEmpty()) {
        summaryLines = emptyList()
        locationLines = emptyList()
    } else if (summary.isNullOrEmpty()) {
        summaryLines = emptyList()
        paint.textSize = locationTextSize
        locationLines = splitTextLines(location, paint, width, height, false)
    } else if (location.isNullOrEmpty()) {
        locationLines = emptyList()
        paint.textSize = summaryTextSize
        summaryLines = splitTextLines(summary, paint, width, height, false)
    } else {
        paint.textSize = summaryTextSize
        val fontMetricsInt = paint.fontMetricsInt
        val summaryHeight = fontMetricsInt.bottom - fontMetricsInt.top
        // Candidates are split with isSingleLine = true, so no starting gap is reserved and the
        // most lines that could fit are returned; the counts below trim them.
        val summaryCandidates = splitTextLines(summary, paint, width, height, true)
        val firstSummaryLine = summaryCandidates.firstOrNull()
        val summaryWidth = if (firstSummaryLine != null) {
            paint.measureText(firstSummaryLine, 0, firstSummaryLine.length)
        } else {
            0.0f
        }
        paint.textSize = locationTextSize
        val fontMetricsInt2 = paint.fontMetricsInt
        val locationHeight = fontMetricsInt2.bottom - fontMetricsInt2.top
        val locationCandidates = splitTextLines(location, paint, width, height, true)
        // Side by side is chosen only when the two line heights don't fit vertically and the first
        // summary line takes under half the width; for example height 30, line heights 20 and 16,
        // width 200 and a summary line of 80 px.
        if (height < summaryHeight + locationHeight && summaryWidth < width * 0.5) {
            // Not enough room for two lines: show summary and location side by side.
            summaryLines = summaryCandidates.take(1)
            locationLines = locationCandidates.take(1)
            // The location moves right by the summary width and down by the height difference, 20
            // - 16 = 4 in that example, so both rows end at the same bottom.
            pair = Pair(summaryWidth, (summaryHeight - locationHeight).toFloat())
            singleLine = true
        } else {
            val locationLineHeight = locationHeight.toFloat()
            // The location gets as many lines as fit under one summary line, allowing a partial
            // last line: height 40, summary 16 and location 12 give (40 + 0.4 × 12 - 16) / 12 =
            // 2.4, so 2, capped at the candidate count.
            val locationCount = min(
                ((height + 0.39999998f * locationLineHeight - summaryHeight) / locationLineHeight).toInt(),
                locationCandidates.size
            )
            // The summary takes the remaining height by integer division, with a minimum of one
            // line: (40 - 2 × 12) / 16 = 1 in that example.
            val summaryCount = max((height - locationCount * locationHeight) / summaryHeight, 1)
            // A count of one keeps the whole unsplit text, so it runs past the box and is cut off
            // by the clip in drawEventText instead of ending at a break.
            summaryLines = if (summaryCount == 1) listOf(summary) else summaryCandidates.take(summaryCount)
            locationLines = if (locationCount == 1) listOf(location) else locationCandidates.take(locationCount)
            singleLine = false
        }
        // Only the single-row case splits the location again, to the width left beside the
        // summary, 200 - 80 = 120 in the example above; the paint still holds locationTextSize
        // here.
        val maxLocationWidth = if (singleLine) (width - summaryWidth).toInt() else 0
        if (maxLocationWidth > 0 && locationLines.isNotEmpty()) {
            locationLines = splitTextLines(locationLines[0], paint, maxLocationWidth, height, false)
        }
    }
    val result = EventTextLayout(summaryLines, locationLines, singleLine, pair)
    textLayout = result
    return result
}

/**
 * Breaks [displayString] into lines that fit into [width] and stop once [height] is used up.
 */
fun splitTextLines(
    displayString: CharSequence?,
    paint: Paint,
    width: Int,
    height: Int,
    isSingleLine: Boolean,
    lineGapScale: Float = 0.6f
): List<CharSequence> {
    // Null or empty text, or a box with zero or negative width or height, gives an empty list.
    if (!displayString.isNullOrEmpty() && width > 0 && height > 0) {
        val list = ArrayList<CharSequence>()
        val fontMetrics = paint.fontMetrics
        val lineHeight = fontMetrics.bottom - fontMetrics.top
        val heightLeft = height.toFloat()
        val lineGap = lineGapScale * lineHeight
        // When less than lineGap is left after one line, the whole text comes back as one unbroken
        // entry: a lineHeight of 20 gives a lineGap of 12, so a height of 30 leaves 10 and takes
        // this path.
        if (heightLeft - lineHeight < lineGap) {
            addToList(list, displayString)
            return list
        }
        // Without isSingleLine a lineGap is reserved first, which means fewer lines: with height
        // 50 and lineHeight 20, a start of 12 gives 2 lines and a start of 0 gives 3.
        var totalHeight = if (isSingleLine) 0.0f else lineGap
        var start = 0
        // The height is checked before each line is added, so the last line can extend past
        // height; any text left after the loop is dropped.
        while (start < displayString.length && totalHeight <= heightLeft) {
            // breakText measures forward from start and returns how many characters fit in width,
            // so each entry is the longest run that fits.
            val lineEnd = start + paint.breakText(displayString, start, displayString.length, true, width.toFloat(), null)
            addToList(list, displayString.subSequence(start, lineEnd))
            start = lineEnd
            totalHeight += lineHeight
        }
        return list
    }
    return emptyList()
}

/**
 * Nothing is drawn when bounds has no area; save and restore limit the clip to this event, so
 * later drawing on the canvas is not clipped.
 */
fun CellBorderHelper.drawEvent(canvas: Canvas, paint: Paint) {
    if (bounds.width() > 0 && bounds.height() > 0) {
        paint.isAntiAlias = true
        canvas.save()
        canvas.clipRect(bounds)
        drawable?.draw(canvas, paint)
        drawEventText(canvas, paint)
        // The fill is drawn after the drawable and the text, so it lies on top of both.
        val currentTimeMillis = System.currentTimeMillis()
        // Events that have already ended are covered with the fill color.
        if (TimeUnit.MILLISECONDS.toSeconds(currentTimeMillis) > endTimeSeconds) {
            drawEventFill(canvas, paint)
        }
        canvas.restore()
    }
}

fun CellBorderHelper.drawEventInRect(canvas: Canvas, paint: Paint, layout: Rect) {
    // The bounds must be set first, because drawEvent reads them for its size check, the clip and
    // the fill.
    setBounds(layout.left, layout.top, layout.right, layout.bottom)
    drawEvent(canvas, paint)
}

/**
 * ListMonitor.beforeAdd runs before each add, and the result of ArrayList.add is returned.
 */
fun <T> addToList(list: ArrayList<T>, obj: T): Boolean {
    ListMonitor.beforeAdd(list, null)
    return list.add(obj)
}

fun CellBorderHelper.drawEventText(canvas: Canvas, paint: Paint) {
    // The layout is fetched before the size check, so it is cached even when nothing is drawn.
    val textLayout = layoutEventText(paint)
    val textLeft = textBounds.left.toFloat()
    val textTop = textBounds.top.toFloat()
    if (textBounds.width() > 0 && textBounds.height() > 0) {
        canvas.save()
        canvas.clipRect(textBounds)
        paint.color = textColor
        paint.isStrikeThruText = strikeThrough
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        if (textLayout.isSingleLine) {
            paint.textSize = summaryTextSize
            // Only the summary uses isFakeBold; it is switched off before the location so it does
            // not carry over on the shared paint.
            paint.isFakeBoldText = isFakeBold
            drawLines(textLayout.summary, canvas, paint, textLeft, textTop)
            paint.textSize = locationTextSize
            paint.isFakeBoldText = false
            drawLines(
                textLayout.location,
                canvas,
                paint,
                textLeft + textLayout.locationOffset.first + lineSpacing,
                textTop + textLayout.locationOffset.second
            )
        } else {
            paint.textSize = summaryTextSize
            paint.isFakeBoldText = isFakeBold
            // In stacked mode the location starts below the summary's drawn height plus
            // lineSpacing; two 20 px summary lines and a lineSpacing of 4 start it 44 px below
            // textTop.
            val summaryBottom = textTop + drawLines(textLayout.summary, canvas, paint, textLeft, textTop) + lineSpacing
            paint.textSize = locationTextSize
            paint.isFakeBoldText = false
            drawLines(textLayout.location, canvas, paint, textLeft, summaryBottom)
        }
        canvas.restore()
    }
}

fun CellBorderHelper.drawEventFill(canvas: Canvas, paint: Paint) {
    paint.style = Paint.Style.FILL
    paint.color = fillColor
    if (isRounded) {
        // The corner radius is 4 dp converted to pixels and is used for both axes.
        val radius = DimenUtils.dpToPx(4)
        canvas.drawRoundRect(
            bounds.left.toFloat(),
            bounds.top.toFloat(),
            bounds.right.toFloat(),
            bounds.bottom.toFloat(),
            radius,
            radius,
            paint
        )
    } else {
        canvas.drawRect(bounds, paint)
    }
}

fun CellBorderHelper.drawEventTint(canvas: Canvas, paint: Paint) {
    paint.style = Paint.Style.FILL
    // The N500 color at 10% alpha is drawn over all of bounds, with no clip and no rounding.
    paint.color = UDColorUtils.getAlphaColor(ResourceUtils.getColor(R.color.ud_N500), 0.1f)
    canvas.drawRect(bounds, paint)
}
