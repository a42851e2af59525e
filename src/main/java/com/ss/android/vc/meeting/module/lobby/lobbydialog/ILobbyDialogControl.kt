/*
 * Names the lobby dialog control's contract, adding nothing to MvpControl.
 */
package com.ss.android.vc.meeting.module.lobby.lobbydialog

import com.ss.android.vc.mvpBase.MvpControl

interface ILobbyDialogControl : MvpControl
