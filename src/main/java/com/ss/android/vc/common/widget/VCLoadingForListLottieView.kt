/*
 * A list loading view that sets loadingShown to true right after the parent's showLoading runs.
 */
package com.ss.android.vc.common.widget

import android.content.Context
import android.util.AttributeSet

class VCLoadingForListLottieView : VCLoadingLottieView {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun showLoading() {
        super.showLoading()
        loadingShown = true
    }
}
