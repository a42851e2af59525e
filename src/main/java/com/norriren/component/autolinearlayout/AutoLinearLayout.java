/*
 * A LinearLayout whose XML constructor forces horizontal orientation after the base class reads
 * its attributes, so any orientation set in XML is overridden.
 */
package com.norriren.component.autolinearlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A horizontal row of children. */
public class AutoLinearLayout extends LinearLayout {
    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
