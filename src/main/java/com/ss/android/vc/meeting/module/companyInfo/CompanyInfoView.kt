/*
 * A marker interface over MvpControl that CompanyInfoControl implements.
 */
package com.ss.android.vc.meeting.module.companyInfo

import com.ss.android.vc.mvpBase.MvpControl

interface CompanyInfoView : MvpControl
