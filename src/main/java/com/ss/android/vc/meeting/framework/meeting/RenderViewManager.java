/*
 * Maps render views to user ids in two weak-keyed maps, one for camera views and one for screen
 * views. Every method is synchronized on this object so that calls from different threads see one
 * consistent state.
 */
package com.ss.android.vc.meeting.framework.meeting;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/** Which participant's stream each render view shows. */
public class RenderViewManager {
    /**
     * Weak keys let a view that nothing else references drop out even without removeView.
     */
    private final Map<View, String> views = new WeakHashMap<>();
    private final Map<View, String> screenViews = new WeakHashMap<>();

    public synchronized void bindView(View view, String userId) {
        // A null view is ignored and binds nothing.
        if (view != null) {
            views.put(view, userId);
        }
    }

    public synchronized void bindScreenView(View view, String userId) {
        if (view != null) {
            screenViews.put(view, userId);
        }
    }

    public synchronized void removeView(View view) {
        // Removes the view from both maps, since the caller need not know which kind it was.
        views.remove(view);
        screenViews.remove(view);
    }

    public synchronized String getBoundUser(View view) {
        String user = views.get(view);
        // The camera binding wins: a view bound in both maps reports its camera user, and an
        // unbound view gives null.
        return user != null ? user : screenViews.get(view);
    }
}
