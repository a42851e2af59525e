package com.ss.android.lark.maintab.launcher.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * 标签Fragment的ViewModel.
 */
class TabFragmentViewModel : ViewModel() {

    // 跳转到全量应用Fragment
    val onJumpFullVisitFragment = MutableLiveData<Any?>()

    // 离开全量应用Fragment
    val onLeaveFullVisitFragment = MutableLiveData<Any?>()

    // 跳转到标签编辑Fragment
    val onJumpTabEditFragment = MutableLiveData<Any?>()

    // 离开标签编辑Fragment
    val onLeaveTabEditFragment = MutableLiveData<Any?>()

}
