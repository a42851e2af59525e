package com.ss.android.lark.calendar.impl.features.calendarview.daysview.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.bytedance.lark.pb.calendar.v1.CalendarEventInstance
import com.ss.android.lark.calendar.impl.features.calendarview.CalendarDate
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.event.DayEventHolder
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.event.drawEvent
import com.ss.android.lark.calendar.impl.features.calendarview.main.viewmodel.CalendarViewSettings
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.floor

/**
 * The header of a day view: the dates of its [dayCount] days (today and the selected day marked)
 * and each day's all-day events below them. It follows the grid's sideways scroll; a tap on an
 * event opens it, a tap on a date shows that day.
 */
abstract class DayHeaderView(context: Context, private val dayCount: Int) : View(context) {
    private val density = resources.displayMetrics.density
    private val timeColumnWidth = 48 * density
    private val titleHeight = 40 * density
    private val chipHeight = 22 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    protected var position = 0.0
    protected var timeZone: TimeZone = TimeZone.getDefault()
    protected var todayDay = CalendarDate().julianDay
    protected var selectedDay = todayDay
    private var onEventClick: ((View, CalendarEventInstance) -> Unit)? = null
    private var onDayClick: ((Int, Boolean) -> Unit)? = null

    /** The all-day events shown on [day]. */
    protected abstract fun allDayItemsOf(day: Int): List<DayEventHolder>

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            if (e.x < timeColumnWidth) return false
            val day = floor(position + (e.x - timeColumnWidth) / dayWidth()).toInt()
            if (e.y < titleHeight) {
                onDayClick?.invoke(day, true)
                return true
            }
            val item = allDayItemsOf(day).getOrNull(((e.y - titleHeight) / chipHeight).toInt()) ?: return false
            onEventClick?.invoke(this@DayHeaderView, item.instance)
            return true
        }
    })

    protected fun bind(helper: AssociateScrollHelper, eventClick: (View, CalendarEventInstance) -> Unit, dayClick: ((Int, Boolean) -> Unit)?) {
        onEventClick = eventClick
        onDayClick = dayClick
        helper.addListener { moveTo(it) }
    }

    protected fun moveTo(value: Double) {
        val firstChanged = floor(value).toInt() != floor(position).toInt()
        position = value
        if (firstChanged) requestLayout()
        invalidate()
    }

    protected fun markSelected(date: CalendarDate) {
        selectedDay = date.julianDay
        invalidate()
    }

    protected fun markToday(date: CalendarDate) {
        todayDay = date.julianDay
        invalidate()
    }

    fun applySettings(settings: CalendarViewSettings) {
        timeZone = settings.timeZone
        invalidate()
    }

    /** Measures again for the all-day events now held. */
    fun refreshItems() {
        post {
            requestLayout()
            invalidate()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = gestures.onTouchEvent(event)

    private fun dayWidth(): Float = maxOf(1f, (width - timeColumnWidth) / dayCount)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val first = floor(position).toInt()
        val rows = (first..first + dayCount).maxOf { allDayItemsOf(it).size }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (titleHeight + rows * chipHeight).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(Color.WHITE)
        val dayWidth = dayWidth()
        val format = SimpleDateFormat("EEE d", Locale.getDefault()).apply { timeZone = this@DayHeaderView.timeZone }
        val first = floor(position).toInt()
        paint.textSize = 13 * density
        for (day in first..first + dayCount) {
            val left = timeColumnWidth + ((day - position) * dayWidth).toFloat()
            paint.color = when (day) {
                todayDay -> Color.BLUE
                selectedDay -> Color.BLACK
                else -> Color.DKGRAY
            }
            paint.isFakeBoldText = day == selectedDay
            val date = CalendarDate(timeZone).setJulianDay(day)
            canvas.drawText(format.format(date.timeInMillis), left + 4 * density, titleHeight * 0.65f, paint)
            allDayItemsOf(day).forEachIndexed { row, item ->
                val top = titleHeight + row * chipHeight
                item.renderer.setBounds(left.toInt(), top.toInt(), (left + dayWidth).toInt(), (top + chipHeight - density).toInt())
                item.renderer.setVisible(true)
                item.renderer.drawEvent(canvas, paint)
            }
        }
        paint.isFakeBoldText = false
    }
}
