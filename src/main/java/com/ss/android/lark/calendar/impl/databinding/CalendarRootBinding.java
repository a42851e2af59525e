package com.ss.android.lark.calendar.impl.databinding;

import android.view.View;
import android.widget.FrameLayout;

import com.ss.android.lark.jxlh.R;

/** The views of a calendar page's root (layout calendar_root), as view binding gives them. */
public final class CalendarRootBinding {
    private final View rootView;
    public final FrameLayout eventFeatureFragmentContainer;

    private CalendarRootBinding(View rootView) {
        this.rootView = rootView;
        this.eventFeatureFragmentContainer = rootView.findViewById(R.id.event_feature_fragment_container);
    }

    public View getRoot() {
        return rootView;
    }

    public static CalendarRootBinding bind(View rootView) {
        return new CalendarRootBinding(rootView);
    }
}
