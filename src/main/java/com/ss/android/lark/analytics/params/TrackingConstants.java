package com.ss.android.lark.analytics.params;

/** The names of the actions that analytics events track. */
public class TrackingConstants {
    public static final String ATTENDEE_ACTION = "attendee";
}
