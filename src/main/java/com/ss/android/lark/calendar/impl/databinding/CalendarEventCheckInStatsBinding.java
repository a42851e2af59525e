/*
 * Inflates the check-in stats layout and finds its views by id once, in the constructor, so the
 * tab's code can reach them through public fields.
 */
package com.ss.android.lark.calendar.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.lark.calendar.impl.framework.widget.CalendarLoadingView;
import com.ss.android.lark.jxlh.R;

/**
 * The views of the check-in stats tab (layout calendar_event_check_in_stats), as view binding
 * gives them.
 */
public final class CalendarEventCheckInStatsBinding {
    private final View rootView;
    public final View statsContentLayout;
    public final TextView checkInNumText;
    public final TextView checkInTotalText;
    public final TextView bitableBtn;
    public final CalendarLoadingView loadingView;

    /**
     * This runs after inflation, so every lookup sees the finished view tree.
     */
    private CalendarEventCheckInStatsBinding(View rootView) {
        this.rootView = rootView;
        this.statsContentLayout = rootView.findViewById(R.id.stats_content_layout);
        this.checkInNumText = rootView.findViewById(R.id.check_in_num_text);
        this.checkInTotalText = rootView.findViewById(R.id.check_in_total_text);
        this.bitableBtn = rootView.findViewById(R.id.bitable_btn);
        this.loadingView = rootView.findViewById(R.id.loading_view);
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * With attachToParent true, LayoutInflater returns parent rather than the new layout, so
     * rootView and getRoot() are parent and the lookups search its whole subtree. With false,
     * parent only supplies layout params.
     */
    public static CalendarEventCheckInStatsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CalendarEventCheckInStatsBinding(inflater.inflate(R.layout.calendar_event_check_in_stats, parent, attachToParent));
    }
}
