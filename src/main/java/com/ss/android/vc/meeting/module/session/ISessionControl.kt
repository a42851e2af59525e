/*
 * An MvpControl marker for the session, with no members of its own.
 */
package com.ss.android.vc.meeting.module.session

import com.ss.android.vc.mvpBase.MvpControl

interface ISessionControl : MvpControl
