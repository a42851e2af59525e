/*
 * Counts the grid views registered as showing the local camera. The count comes from one static
 * set shared by all callers, and each access holds the class lock.
 */
package com.ss.android.vc.meeting.module.capturefps;

import com.ss.android.vc.meeting.module.multi.InMeetingGridView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** The cells showing the local camera, whose capture rate follows what they show. */
public final class CaptureFpsHelper {
    /**
     * The set is backed by a WeakHashMap, so a view that is garbage-collected drops out even
     * without unregister. Registering the same view twice counts it once.
     */
    private static final Set<InMeetingGridView> views = Collections.newSetFromMap(new WeakHashMap<>());

    private CaptureFpsHelper() {
    }

    public static synchronized void register(InMeetingGridView view) {
        views.add(view);
    }

    public static synchronized void unregister(InMeetingGridView view) {
        views.remove(view);
    }

    public static synchronized int getLocalViewCount() {
        return views.size();
    }
}
