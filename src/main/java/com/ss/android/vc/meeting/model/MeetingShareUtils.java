/*
 * Static checks on a meeting service. Sharing is read from the screen-share data, self-sharing
 * from the meeting data's flag, and isSharingBySelf requires both.
 */
package com.ss.android.vc.meeting.model;

import com.ss.android.vc.meeting.module.mvptemp.MeetingService;

/** Whether the meeting's screen is shared, and whether by the local user. */
public final class MeetingShareUtils {
    private MeetingShareUtils() {
    }

    public static boolean isSharing(MeetingService service) {
        // A null service, or null share data, counts as not sharing.
        return service != null && service.getScreenSharedData() != null && service.getScreenSharedData().isSharing;
    }

    public static boolean isSelfSharing(MeetingService service) {
        return service != null && service.getMeetingData().isSelfSharing;
    }

    public static boolean isSharingBySelf(MeetingService service) {
        return isSharing(service) && isSelfSharing(service);
    }
}
