/*
 * A marker interface over MvpControl that FollowControl implements.
 */
package com.ss.android.vc.meeting.module.follow

import com.ss.android.vc.mvpBase.MvpControl

interface FollowControl2 : MvpControl
