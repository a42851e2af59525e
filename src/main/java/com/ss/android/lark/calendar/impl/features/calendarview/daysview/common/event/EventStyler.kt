/*
 * Configures a CellBorderHelper to draw one event cell in either a filled or an outlined look.
 * Both functions read the instance's colors for the given skin from CalendarEventUtils. They pick
 * border values and a background shape from the current user's attendee status, attach the event
 * source icon to that shape, install it, and then set up the past-event mask. The outline variant
 * passes explicit radius, dash and stroke values to the shape factory and also sets an outline
 * color mapped from the event color.
 */
package com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.event

import android.graphics.Color
import com.bytedance.lark.pb.calendar.v1.CalendarEventAttendee
import com.bytedance.lark.pb.calendar.v1.CalendarEventInstance
import com.bytedance.lark.pb.calendar.v1.SkinSetting
import com.norriren.component.universe_design.color.UDColorUtils
import com.ss.android.lark.calendar.impl.features.calendars.utils.CalendarEventUtils
import com.ss.android.lark.calendar.impl.utils.DimenUtils
import com.ss.android.lark.calendar.impl.utils.ResourceUtils
import com.ss.android.lark.calendar.impl.utils.SkinUtils
import com.ss.android.lark.jxlh.R

/**
 * CellBorderHelper 样式扩展 — 填充样式和描边样式
 */

/**
 * 填充样式
 */
fun CellBorderHelper.applyFillStyle(
    instance: CalendarEventInstance,
    skinType: SkinSetting.SkinType,
    showPastEventsMask: Boolean
) {
    // The body color is used only for the past-event border tint at the end.
    val bgColor = ResourceUtils.getColor(R.color.bg_body)
    val eventFillColor = CalendarEventUtils.getFillColor(instance, skinType)
    val eventStrokeColor = CalendarEventUtils.getStrokeColor(instance, skinType)
    val eventTextColor = CalendarEventUtils.getTextColor(instance, skinType)
    val tintColor = CalendarEventUtils.getTintColor(instance, skinType)

    setFillColor(eventFillColor)
    // The background is switched off here and only the DECLINE branch turns it back on, so each
    // call clears state left by a previous binding.
    setBackgroundEnabled(false)
    // NEEDS_ACTION gets three border values and a tint-colored shape. TENTATIVE gets a tentative
    // shape. DECLINE gets a plain shape with the background enabled, and any other status gets a
    // skin shape.
    val bkg = when (CalendarEventUtils.getSelfStatus(instance)) {
        CalendarEventAttendee.Status.NEEDS_ACTION -> {
            applyBorder(DimenUtils.dpToPx(5.5), DimenUtils.dpToPx(3.5), DimenUtils.dpToPx(2.5))
            EventShapeFactory.createShape(tintColor, eventStrokeColor, eventTextColor)
        }
        CalendarEventAttendee.Status.TENTATIVE -> {
            applyBorder(DimenUtils.dpToPx(9), DimenUtils.dpToPx(3))
            EventShapeFactory.createTentativeShape(eventStrokeColor, eventTextColor, skinType)
        }
        CalendarEventAttendee.Status.DECLINE -> {
            setBackgroundEnabled(true)
            applyBorder(DimenUtils.dpToPx(9), DimenUtils.dpToPx(3))
            EventShapeFactory.createShape(eventStrokeColor, eventTextColor)
        }
        else -> {
            applyBorder(DimenUtils.dpToPx(9), DimenUtils.dpToPx(3))
            EventShapeFactory.createSkinShape(eventStrokeColor, eventTextColor, skinType)
        }
    }.apply {
        // This applies to whichever shape the when produced, so every status gets the source icon.
        sourceBitmap = SourceIconCache.loadSourceBitmap(instance.source)
    }
    setBackground(bkg)
    // With the mask on, the border is the body color at the skin's alpha and the mask ends at the
    // event's end_time. Otherwise the border is transparent and the mask end is Long.MAX_VALUE.
    if (showPastEventsMask) {
        setBorderColor(UDColorUtils.getAlphaColor(bgColor, SkinUtils.getSkinAlpha(skinType)))
        setMaskEndTime(instance.end_time)
    } else {
        setBorderColor(Color.TRANSPARENT)
        setMaskEndTime(Long.MAX_VALUE)
    }
}

/**
 * 描边样式
 */
fun CellBorderHelper.applyOutlineStyle(
    instance: CalendarEventInstance,
    skinType: SkinSetting.SkinType,
    showPastEventsMask: Boolean
) {
    val bgColor = ResourceUtils.getColor(R.color.bg_body)
    val eventFillColor = CalendarEventUtils.getFillColor(instance, skinType)
    val eventStrokeColor = CalendarEventUtils.getStrokeColor(instance, skinType)
    val eventTextColor = CalendarEventUtils.getTextColor(instance, skinType)
    val tintColor = CalendarEventUtils.getTintColor(instance, skinType)
    // This is 3 dp in pixels. It is passed as dashGap, while every shape below uses a fixed
    // strokeWidth of 1f.
    val strokeWidth = DimenUtils.dpToPx(3)

    setFillColor(eventFillColor)
    setBackgroundEnabled(false)
    // The status split and border values match applyFillStyle; only the shape arguments differ.
    val bkg = when (CalendarEventUtils.getSelfStatus(instance)) {
        CalendarEventAttendee.Status.NEEDS_ACTION -> {
            applyBorder(DimenUtils.dpToPx(5.5), DimenUtils.dpToPx(3.5), DimenUtils.dpToPx(2.5))
            // NEEDS_ACTION is the only branch with dashWidth 1f and dashGap 0f. The other branches
            // use dashWidth 0f and the 3 dp gap.
            EventShapeFactory.createShape(
                tintColor, eventStrokeColor, eventTextColor,
                radius = 4f, dashWidth = 1f, dashGap = 0f, strokeWidth = 1f
            )
        }
        CalendarEventAttendee.Status.TENTATIVE -> {
            applyBorder(DimenUtils.dpToPx(9), DimenUtils.dpToPx(3))
            EventShapeFactory.createTentativeShape(
                eventStrokeColor, eventTextColor, skinType,
                radius = 4f, dashWidth = 0f, dashGap = strokeWidth, strokeWidth = 1f
            )
        }
        CalendarEventAttendee.Status.DECLINE -> {
            setBackgroundEnabled(true)
            applyBorder(DimenUtils.dpToPx(9), DimenUtils.dpToPx(3))
            EventShapeFactory.createShape(
                eventStrokeColor, eventTextColor,
                radius = 4f, dashWidth = 0f, dashGap = strokeWidth, strokeWidth = 1f
            )
        }
        else -> {
            applyBorder(DimenUtils.dpToPx(9), DimenUtils.dpToPx(3))
            EventShapeFactory.createSkinShape(
                eventStrokeColor, eventTextColor, skinType,
                radius = 4f, dashWidth = 0f, dashGap = strokeWidth, strokeWidth = 1f
            )
        }
    }.apply {
        sourceBitmap = SourceIconCache.loadSourceBitmap(instance.source)
        // Only the outline style sets this, using the event color mapped for the current skin.
        outlineColor = EventColorMapper.mapColor(CalendarEventUtils.getEventColor(instance, skinType), skinType)
    }
    setBackground(bkg)
    // Mask handling is identical to applyFillStyle.
    if (showPastEventsMask) {
        setBorderColor(UDColorUtils.getAlphaColor(bgColor, SkinUtils.getSkinAlpha(skinType)))
        setMaskEndTime(instance.end_time)
    } else {
        setBorderColor(Color.TRANSPARENT)
        setMaskEndTime(Long.MAX_VALUE)
    }
}
