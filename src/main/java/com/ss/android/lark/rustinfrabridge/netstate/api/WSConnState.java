package com.ss.android.lark.rustinfrabridge.netstate.api;

/**
 * The state of the push connection to the server.
 */
public final class WSConnState {
    private WSConnState() {
    }

    public enum ConnState {
        Connected
    }

    /** Told when the push connection changes state. */
    public interface WSConnStateListener {
        void onConnStateChanged(ConnState state);
    }
}
