/*
 * Names the receive-lobby control's contract, adding nothing to MvpControl.
 */
package com.ss.android.vc.meeting.module.lobby.receiveLobby

import com.ss.android.vc.mvpBase.MvpControl

interface IReceiveLobbyControl : MvpControl
