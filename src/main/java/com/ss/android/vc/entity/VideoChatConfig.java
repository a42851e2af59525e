package com.ss.android.vc.entity;

import java.io.Serializable;

/** The heartbeat timings the server asks for, in seconds, by kind of session. */
public class VideoChatConfig implements Serializable {
    public Integer callHeartbeatCycle;
    public Integer callHeartbeatExpireTime;
    public Integer meetingHeartbeatCycle;
    public Integer meetingHeartbeatExpireTime;
    public Integer lobbyHeartbeatCycle;
    public Integer lobbyHeartbeatExpiredTime;
}
