/*
 * Keeps a text label per view surface in a WeakHashMap, so an entry can go once nothing else holds
 * its surface; getLabel gives null for a null or unlabelled surface.
 */
package com.ss.android.vc.meeting.module.definitionlabel;

import android.view.View;

import com.ss.android.vc.irtc.VcVideoFrame;

import java.util.WeakHashMap;

/** The definition (resolution) shown over each video surface, updated from the frames it renders. */
public class DefinitionLabel {
    private final WeakHashMap<View, String> labels = new WeakHashMap<>();

    public String getLabel(View surface) {
        return surface == null ? null : labels.get(surface);
    }

    public void updateSurface(View surface) {
        if (surface != null && !labels.containsKey(surface)) {
            labels.put(surface, "");
        }
    }

    public void updateLayout(View surface, Integer width, Integer height, String renderInfo) {
        if (surface != null && width != null && height != null) {
            // Width 1280, height 720 and render info "hw" give "1280x720 hw"; null render info
            // gives "1280x720".
            labels.put(surface, width + "x" + height + (renderInfo == null ? "" : " " + renderInfo));
        }
    }

    public void updateDefinition(boolean isVideoOff, View surface, VcVideoFrame frame, int width, int height, String renderInfo) {
        if (surface == null) {
            return;
        }
        // Video off or a null frame gives an empty label; otherwise the label is the frame's own
        // size, such as 640x360.
        labels.put(surface, isVideoOff || frame == null ? "" : frame.width + "x" + frame.height);
    }

    public void removeSurface(View surface) {
        labels.remove(surface);
    }
}
