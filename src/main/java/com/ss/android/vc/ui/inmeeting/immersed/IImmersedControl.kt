/*
 * The immersed mode control's type, adding nothing to MvpControl.
 */
package com.ss.android.vc.ui.inmeeting.immersed

import com.ss.android.vc.mvpBase.MvpControl

interface IImmersedControl : MvpControl
