/*
 * A marker interface over MvpControl that ConditionalAccessControl implements.
 */
package com.ss.android.vc.meeting.module.conditionalaccess

import com.ss.android.vc.mvpBase.MvpControl

interface IConditionalAccessControl : MvpControl
