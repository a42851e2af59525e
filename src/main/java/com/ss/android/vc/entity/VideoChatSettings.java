/*
 * Holds a meeting's topic, subtype, participant and time limits, sharing and lock flags, notes
 * permission and webinar settings as public fields. subType starts as DEFAULT. notesPermission and
 * webinarSettings stay null until assigned, so getWebinarSettings can return null.
 */
package com.ss.android.vc.entity;

import java.io.Serializable;

/** The settings of one meeting: its topic, limits, kind and who may do what. */
public class VideoChatSettings implements Serializable {
    public enum SubType {
        DEFAULT, WEBINAR
    }

    public String topic;
    public SubType subType = SubType.DEFAULT;
    public int maxParticipantNum;
    public int planTimeLimit;
    public boolean onlyHostCanShare;
    public boolean onlyHostCanReplaceShare;
    public boolean isLocked;
    public NotesPermission notesPermission;
    public WebinarSettings webinarSettings;

    public String getTopic() {
        return topic;
    }

    public SubType getSubType() {
        return subType;
    }

    public int getMaxParticipantNum() {
        return maxParticipantNum;
    }

    public int getPlanTimeLimit() {
        return planTimeLimit;
    }

    public WebinarSettings getWebinarSettings() {
        return webinarSettings;
    }
}
