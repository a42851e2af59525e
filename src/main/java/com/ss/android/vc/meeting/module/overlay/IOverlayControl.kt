/*
 * Marker interface for the overlay control, with no members.
 */
package com.ss.android.vc.meeting.module.overlay

import com.ss.android.vc.mvpBase.MvpControl

interface IOverlayControl : MvpControl
