/*
 * A marker interface over MvpControl that ExtensionControl implements.
 */
package com.ss.android.vc.meeting.module.extension

import com.ss.android.vc.mvpBase.MvpControl

interface IExtensionControl : MvpControl
