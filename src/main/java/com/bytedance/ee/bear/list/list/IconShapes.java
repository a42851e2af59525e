/*
 * apply sets an ImageView's outline and clipping. A null shape goes back to the background outline
 * without clipping. CIRCLE clips to an oval, and any other shape clips to a rounded rectangle.
 */
package com.bytedance.ee.bear.list.list;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.ss.android.lark.docs.icon.entity.IconShape;

/** Clips a list's document icon to its shape: a circle, or a square with rounded corners. */
final class IconShapes {
    /**
     * Only the static method is used, so no instance is made.
     */
    private IconShapes() {
    }

    static void apply(ImageView iv, IconShape shape) {
        if (shape == null) {
            iv.setClipToOutline(false);
            iv.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            return;
        }
        iv.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is computed from the view's current size. For example, a 64 px wide
                // icon gets 8 px corners (width / 8).
                if (shape == IconShape.CIRCLE) {
                    outline.setOval(0, 0, view.getWidth(), view.getHeight());
                } else {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), view.getWidth() / 8f);
                }
            }
        });
        iv.setClipToOutline(true);
    }
}
