/*
 * Supplies the content for an action panel: one centred, tappable row per builder item, stacked
 * inside a scroll view above the panel's buttons. For any builder that is not a
 * UDActionPanelBuilder it returns no content, which leaves only the footer. Items and their
 * listener are read from the builder when the view is created.
 */
package com.norriren.component.universe_design.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norriren.component.universe_design.dialog.actionpanel.UDActionPanelBuilder;

import java.util.List;

/**
 * Builds a list of tappable items; a tap dismisses the dialog and reports the item's position.
 */
public class UDListDialogController extends UDDialogController {
    /**
     * Receives the row's index into the builder's item list.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public UDListDialogController(Context context) {
        super(context);
    }

    @Override
    public View onCreateContent() {
        if (!(getBuilder() instanceof UDActionPanelBuilder)) {
            return null;
        }
        UDActionPanelBuilder builder = (UDActionPanelBuilder) getBuilder();
        List<? extends CharSequence> items = builder.getItems();
        OnItemClickListener listener = builder.getItemClickListener();
        Context themed = getDialog().getContext();
        LinearLayout list = new LinearLayout(themed);
        list.setOrientation(LinearLayout.VERTICAL);
        // An empty item list still returns an empty scroll view, not null.
        for (int i = 0; i < items.size(); i++) {
            TextView item = new TextView(themed);
            item.setText(items.get(i));
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            item.setTextColor(UDDialog.textColor(themed));
            // A per-iteration copy of i, since the lambda cannot capture the changing loop
            // variable.
            int position = i;
            item.setOnClickListener(v -> {
                // Dismiss is asked for first, so the listener runs with the dialog already
                // closing; a null listener means a tap only closes it.
                getDialog().dismiss();
                if (listener != null) {
                    listener.onItemClick(position);
                }
            });
            // Full width, fixed at 52 dp high, however long the text.
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(52)));
        }
        ScrollView scroll = new ScrollView(themed);
        // ScrollView takes a single child, so the rows go in one vertical LinearLayout and scroll
        // when they are too many to fit.
        scroll.addView(list);
        return scroll;
    }
}
