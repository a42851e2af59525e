package com.ss.android.lark.vc.api;

import android.app.Activity;

/** What the video-meeting module offers the rest of the app. */
public interface IVCApi {
    /** Whether the app was opened by an incoming VoIP call. */
    boolean isLaunchFromVOIP();

    /** Whether a meeting is running over the system VoIP. */
    boolean hasMeetingOngoingOnVcVoip();

    boolean isVCActivity(Activity activity);
}
