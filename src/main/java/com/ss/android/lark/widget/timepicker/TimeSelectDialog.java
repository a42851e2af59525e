/*
 * Dialog with a start-day picker, an end-day picker and an OK button in one scrolling column.
 * setTimeRange copies a given range's days into the pickers. confirm, run by the button or called
 * directly, turns the picked days into the first millisecond of the start day and the last
 * millisecond of the end day in the default time zone. It hands them to the listener if one is
 * set, then closes.
 */
package com.ss.android.lark.widget.timepicker;

import android.app.Dialog;
import android.content.Context;
import android.util.Pair;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a time range: a start day and an end day. Confirming tells the listener the start of the
 * first day and the end of the last.
 */
public class TimeSelectDialog extends Dialog {
    public interface OnTimeSelectListener {
        void onTimeSet(Date startTime, Date endTime);
    }

    private final DatePicker startPicker;
    private final DatePicker endPicker;
    private final Button confirmButton;
    private OnTimeSelectListener listener;

    public TimeSelectDialog(Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        startPicker = new DatePicker(context);
        endPicker = new DatePicker(context);
        confirmButton = new Button(context);
        confirmButton.setText(android.R.string.ok);
        confirmButton.setOnClickListener(v -> confirm());
        column.addView(startPicker);
        column.addView(endPicker);
        column.addView(confirmButton);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(column);
        setContentView(scroll);
    }

    public TimeSelectDialog setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shows {@code range} as picked; an open end keeps today. */
    public TimeSelectDialog setTimeRange(Pair<Date, Date> range) {
        if (range != null) {
            setDay(startPicker, range.first);
            setDay(endPicker, range.second);
        }
        return this;
    }

    private static void setDay(DatePicker picker, Date date) {
        if (date == null) {
            return;
        }
        // Only year, month and day are copied; the date's time of day is dropped.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DatePicker months are 0-based like Calendar.MONTH, so they pass across unchanged.
        picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    private static Date dayOf(DatePicker picker, boolean end) {
        Calendar calendar = Calendar.getInstance();
        // Clearing drops the current time, so set gives local midnight of the picked day.
        calendar.clear();
        calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        if (end) {
            // Next midnight minus one millisecond is 23:59:59.999 of the picked day, so the end
            // day is included in full.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            calendar.add(Calendar.MILLISECOND, -1);
        }
        return calendar.getTime();
    }

    public DatePicker getStartPicker() {
        return startPicker;
    }

    public DatePicker getEndPicker() {
        return endPicker;
    }

    /** Tells the listener the picked range and closes. */
    public void confirm() {
        // Without a listener the dialog still closes.
        if (listener != null) {
            listener.onTimeSet(dayOf(startPicker, false), dayOf(endPicker, true));
        }
        dismiss();
    }
}
