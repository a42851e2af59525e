/*
 * Holds two static debug switches. While either is on, onRenderFrame logs the join id, frame size
 * and surface hash of each non-null frame.
 */
package com.ss.android.vc.meeting.module.multi;

import android.view.View;

import com.ss.android.vc.common.log.VCLogHelper;
import com.ss.android.vc.irtc.VcVideoFrame;

/** Debug switches of the meeting page (from its settings dialog) and the frame log they enable. */
public final class MultiMeetingSettings {
    /**
     * Volatile, so a switch set on one thread is seen by other threads that read it without locks.
     */
    private static volatile boolean meetingModeEnabled;
    private static volatile boolean otherModeEnabled;

    private MultiMeetingSettings() {
    }

    public static boolean isDebugEnabled() {
        return meetingModeEnabled || otherModeEnabled;
    }

    public static void setMeetingModeEnabled(boolean enabled) {
        meetingModeEnabled = enabled;
    }

    public static void setOtherModeEnabled(boolean enabled) {
        otherModeEnabled = enabled;
    }

    public static void onRenderFrame(String rtcJoinId, View surface, VcVideoFrame frame) {
        if (isDebugEnabled() && frame != null) {
            // A missing surface logs a hash of 0. For example, a 1280x720 frame from join id "u1"
            // with no surface logs "u1 1280x720 surface=0".
            VCLogHelper.info("MultiMeetingSettings", "[onRenderFrame]",
                    rtcJoinId + " " + frame.width + "x" + frame.height + " surface=" + (surface == null ? 0 : surface.hashCode()));
        }
    }
}
