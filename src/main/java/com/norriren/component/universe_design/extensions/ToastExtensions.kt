package com.norriren.component.universe_design.extensions

import android.content.Context
import com.norriren.component.universe_design.toast.UDToast

/** A loading toast with the text, to show while something loads and cancel when it is done. */
fun Context.loadingToast(textRes: Int): UDToast = UDToast.makeToast(this, textRes)
