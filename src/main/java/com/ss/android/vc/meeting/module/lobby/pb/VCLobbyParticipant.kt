/*
 * Declares an empty interface for a lobby participant, with no members.
 */
package com.ss.android.vc.meeting.module.lobby.pb

interface VCLobbyParticipant {
}
