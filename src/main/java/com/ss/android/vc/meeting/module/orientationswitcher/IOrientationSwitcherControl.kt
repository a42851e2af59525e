/*
 * Marker interface for the orientation switcher control, with no members.
 */
package com.ss.android.vc.meeting.module.orientationswitcher

import com.ss.android.vc.mvpBase.MvpControl

interface IOrientationSwitcherControl : MvpControl
