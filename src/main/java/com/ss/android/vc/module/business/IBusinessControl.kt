/*
 * An MvpControl type for the business module, declaring no members.
 */
package com.ss.android.vc.module.business

import com.ss.android.vc.mvpBase.MvpControl

interface IBusinessControl : MvpControl
