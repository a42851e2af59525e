/*
 * Base for the check-in page view models: initData must receive the shared activity view model
 * before any fetch reads mActivityViewModel.
 */
package com.ss.android.lark.calendar.impl.features.events.detail.checkin.viewpager.viewmodel

import androidx.lifecycle.ViewModel
import com.ss.android.lark.calendar.impl.features.events.detail.checkin.CheckInActivityViewModel

open class CheckInBaseViewModel : ViewModel() {

    /**
     * Being lateinit, reading this before initData runs throws an
     * UninitializedPropertyAccessException.
     */
    lateinit var mActivityViewModel: CheckInActivityViewModel

    fun initData(activityViewModel: CheckInActivityViewModel) {
        this.mActivityViewModel = activityViewModel
    }
}
