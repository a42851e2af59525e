package com.ss.android.lark.picker.config

/** Told when the user leaves a picker without confirming. */
fun interface OnPickerFinishListener {
    fun onFinish()
}
