/*
 * Holds one participant's mute flags, device and hand-raise states, sync room and in-meeting name
 * as public fields. The setters and getters cover only the two mute flags; every other field is
 * read and written directly.
 */
package com.ss.android.vc.entity;

import java.io.Serializable;

/** A participant's device and language settings. */
public class ParticipantSettings implements Serializable {
    public enum EquipmentStatus {
        /**
         * Each status carries an explicit number, here equal to its ordinal, from UNKNOWN 0 to
         * UNAVAILABLE 3.
         */
        UNKNOWN(0), NORMAL(1), NO_PERMISSION(2), UNAVAILABLE(3);

        public final int number;

        EquipmentStatus(int number) {
            this.number = number;
        }
    }

    public enum HandsStatus {
        /**
         * Hand states are numbered the same way, 0 to 4 in declaration order.
         */
        UNKNOWN(0), PUT_UP(1), PUT_DOWN(2), APPROVED(3), REJECT(4);

        public final int number;

        HandsStatus(int number) {
            this.number = number;
        }
    }

    /** The room this participant joins the meeting's audio together with. */
    public static class SyncRoom implements Serializable {
        public ByteviewUser targetToJoinTogether;

        public ByteviewUser getTargetToJoinTogether() {
            return targetToJoinTogether;
        }
    }

    /**
     * Both mute flags start false, so a new object reads as unmuted.
     */
    public boolean microphoneMuted;
    public boolean cameraMuted;
    public SyncRoom syncRoom;
    /**
     * Devices start as NORMAL rather than UNKNOWN, while the hand state starts at UNKNOWN.
     */
    public EquipmentStatus microphoneStatus = EquipmentStatus.NORMAL;
    public EquipmentStatus cameraStatus = EquipmentStatus.NORMAL;
    public HandsStatus microphoneHandsStatus = HandsStatus.UNKNOWN;
    public String inMeetingName;

    public void setMicrophoneMuted(boolean microphoneMuted) {
        this.microphoneMuted = microphoneMuted;
    }

    public void setCameraMuted(boolean cameraMuted) {
        this.cameraMuted = cameraMuted;
    }

    public boolean isCameraMuted() {
        return cameraMuted;
    }

    public boolean isMicrophoneMuted() {
        return microphoneMuted;
    }
}
