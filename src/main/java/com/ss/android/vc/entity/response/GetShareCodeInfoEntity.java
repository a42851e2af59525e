package com.ss.android.vc.entity.response;

import com.ss.android.vc.entity.ByteviewUser;

/** A room found by its share code: the room, and whether this device may connect to it. */
public class GetShareCodeInfoEntity {
    public enum StatusCode {
        UNKNOWN, SUCCESS, ROOM_NEED_VERIFY, ROOM_BUSY, ROOM_NOT_FOUND
    }

    public StatusCode statusCode = StatusCode.UNKNOWN;
    public ByteviewUser user;
    public boolean isLocked;
    public boolean isConnectable;
    public boolean isSuggestible;

    public StatusCode getStatusCode() {
        return statusCode;
    }

    public ByteviewUser getUser() {
        return user;
    }
}
