package com.ss.lark.android.module.offlinepush.v2.channel;

import com.ss.android.lark.log.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The channel offline pushes arrive through, registered with the push server (host) under the
 * device's ids. The vendor push services are not in the build: the channel keeps its host and ids
 * and whether it runs.
 */
public final class OfflinePushChannel {
    private static final OfflinePushChannel INSTANCE = new OfflinePushChannel();

    private String host;
    private Map<String, String> ssids = Collections.emptyMap();
    private boolean started;

    private OfflinePushChannel() {
    }

    public static OfflinePushChannel getInstance() {
        return INSTANCE;
    }

    public String getChannelName() {
        return "local";
    }

    public synchronized void setHost(String host) {
        this.host = host;
    }

    public synchronized String getHost() {
        return host;
    }

    /** Registers the channel under the ids (again when forceUpdate). */
    public synchronized void start(Map<String, String> ssids, boolean forceUpdate) {
        this.ssids = new HashMap<>(ssids);
        started = true;
        Log.i("OfflinePushChannel", "start host=" + host + " force=" + forceUpdate);
    }

    public synchronized Map<String, String> getSsids() {
        return ssids;
    }

    public synchronized boolean isStarted() {
        return started;
    }

    public synchronized void close() {
        started = false;
    }
}
