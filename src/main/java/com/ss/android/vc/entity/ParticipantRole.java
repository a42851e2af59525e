/*
 * The roles a participant can hold: plain participant, host, co-host, or unknown.
 */
package com.ss.android.vc.entity;

public enum ParticipantRole {
    UNKNOWN, PARTICIPANT, HOST, CO_HOST
}
