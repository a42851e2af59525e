/*
 * Clips an image view to an oval matching the view's current size, cropping the image to fill it.
 * Both constructors end in the two-argument one, which sets the scale type and outline.
 */
package com.norriren.component.universe_design.image;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The design system's avatar: an image clipped to a circle.
 */
public class UDAvatar extends AppCompatImageView {
    public UDAvatar(Context context) {
        this(context, null);
    }

    public UDAvatar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scales to cover the whole view, cropping the overflow so no gap shows inside the circle.
        setScaleType(ScaleType.CENTER_CROP);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Built from the view's size at each outline query; a non-square view gives an
                // ellipse.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        // Without this the outline only shapes the shadow; this makes drawing clip to it.
        setClipToOutline(true);
    }
}
