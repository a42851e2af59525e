package com.bytedance.ee.bear.bitable.card.view.stage

import android.view.View

/** The stage sheet as its presenter and cells use it. */
interface StageView {
    fun clearSelection()

    fun focusView(view: View?)

    fun showToast(text: CharSequence)

    fun resetEditState()

    fun show()

    fun hide()

    fun playSuccessAnimation()

    /** True when the back press was handled. */
    fun onBackPressed(): Boolean
}
