package com.ss.android.vc.meeting.model;

/** The participants waiting in the meeting's lobby. */
public class LobbyData {
    /** Told when the lobby changes. */
    public interface LobbyListener {
        default void onLobbyChanged() {
        }
    }
}
