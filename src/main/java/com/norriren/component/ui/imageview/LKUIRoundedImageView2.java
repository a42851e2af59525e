/*
 * Clips the image to a rounded rectangle through an outline provider that is set once in the
 * constructor and reads the view's size each time it is asked.
 */
package com.norriren.component.ui.imageview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/** An image clipped to rounded corners. */
public class LKUIRoundedImageView2 extends AppCompatImageView {
    public LKUIRoundedImageView2(Context context) {
        this(context, null);
    }

    public LKUIRoundedImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 6 dp radius is turned into pixels with the screen density when the view is created,
        // e.g. 18 px at density 3.
        float radius = 6 * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // An outline alone only shapes shadows. This flag makes drawing follow it.
        setClipToOutline(true);
    }
}
