package com.ss.android.vc.entity;

import java.io.Serializable;

/** What a webinar attendee has been offered: to become a participant, or to unmute. */
public class WebinarAttendeeSettings implements Serializable {
    public Boolean becomeParticipantOffer;
    public Boolean unmuteOffer;
}
