/*
 * Holds a webinar's attendee cap, which is zero until assigned.
 */
package com.ss.android.vc.entity;

import java.io.Serializable;

public class WebinarSettings implements Serializable {
    public int maxAttendeeNum;

    public int getMaxAttendeeNum() {
        return maxAttendeeNum;
    }
}
