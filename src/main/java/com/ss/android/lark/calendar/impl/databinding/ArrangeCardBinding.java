/*
 * Holds an arrange card's views, found by id once under a root that was inflated elsewhere, so
 * callers read public fields instead of searching the tree again. bind does the lookups, and the
 * private constructor only stores them.
 */
package com.ss.android.lark.calendar.impl.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.android.lark.jxlh.R;

/** The views of an arrange card of today's events, as view binding gives them. */
public final class ArrangeCardBinding {
    private final View rootView;
    public final ImageView thirdPartIcon;
    public final TextView title;
    public final TextView subtitle;
    public final TextView time;
    public final View eventTimeLayout;

    private ArrangeCardBinding(View rootView, ImageView thirdPartIcon, TextView title, TextView subtitle, TextView time, View eventTimeLayout) {
        this.rootView = rootView;
        this.thirdPartIcon = thirdPartIcon;
        this.title = title;
        this.subtitle = subtitle;
        this.time = time;
        this.eventTimeLayout = eventTimeLayout;
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * No lookup is checked: an id that isn't under rootView leaves its field null, because
     * findViewById returns null for it.
     */
    public static ArrangeCardBinding bind(View rootView) {
        return new ArrangeCardBinding(rootView,
                rootView.findViewById(R.id.third_part_icon),
                rootView.findViewById(R.id.title),
                rootView.findViewById(R.id.subtitle),
                rootView.findViewById(R.id.time),
                rootView.findViewById(R.id.event_time_layout));
    }
}
