/*
 * Marker interface for the participant network info control, with no members.
 */
package com.ss.android.vc.meeting.module.participantNetInfoControl

import com.ss.android.vc.mvpBase.MvpControl

interface IParticipantNetInfoControl : MvpControl
