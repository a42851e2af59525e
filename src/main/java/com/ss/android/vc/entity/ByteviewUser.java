package com.ss.android.vc.entity;

import java.io.Serializable;

/** A user or room as the meeting service names it: its id, kind and device. */
public class ByteviewUser implements Serializable {
    public String userId;
    public int type;
    public String deviceId;

    public ByteviewUser() {
    }

    public ByteviewUser(String userId, int type, String deviceId) {
        this.userId = userId;
        this.type = type;
        this.deviceId = deviceId;
    }

    public String getUserId() {
        return userId;
    }

    public String getId() {
        return userId;
    }

    public int getType() {
        return type;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /** The kind of participant the user is (the type, as the info services ask for it). */
    public int getParticipantType() {
        return type;
    }
}
