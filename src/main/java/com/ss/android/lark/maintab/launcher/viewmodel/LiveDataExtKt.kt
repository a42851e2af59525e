/*
 * Resets a LiveData by setting its value to 0, which notifies active observers.
 */
package com.ss.android.lark.maintab.launcher.viewmodel

import androidx.lifecycle.MutableLiveData

/**
 * 重置LiveData
 */
fun MutableLiveData<Any?>.resetLiveData() {
    value = 0
}
