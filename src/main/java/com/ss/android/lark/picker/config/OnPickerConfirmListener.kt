package com.ss.android.lark.picker.config

/** Told when the user confirms what a picker picked. */
fun interface OnPickerConfirmListener {
    fun onConfirm()
}
