/*
 * Builds the add-email row in code: a padded inner LinearLayout holds one TextView and sits inside
 * this view. Callers reach the container and the text view through the getters to set the address
 * text and a click listener.
 */
package com.ss.android.lark.search.widget.calendar;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The row that offers to add the typed email address(es) as guests. */
public class AddEmailView extends LinearLayout {
    private final LinearLayout mAddMailContainer;
    private final TextView mMailNameTv;

    public AddEmailView(Context context) {
        super(context);
        mAddMailContainer = new LinearLayout(context);
        mMailNameTv = new TextView(context);
        // Twelve density-independent units are converted to whole pixels, truncated, so a density
        // of 2.75 gives 33.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        mAddMailContainer.setPadding(padding, padding, padding, padding);
        mAddMailContainer.addView(mMailNameTv);
        addView(mAddMailContainer);
    }

    public LinearLayout getMAddMailContainer() {
        return mAddMailContainer;
    }

    public TextView getMMailNameTv() {
        return mMailNameTv;
    }
}
