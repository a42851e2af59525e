package com.ss.android.vc.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.airbnb.lottie.LottieAnimationView

/** The meeting module's loading animation: shown, and played once it has a composition, on showLoading. */
open class VCLoadingLottieView : LottieAnimationView {
    /** Whether the loading has been shown. */
    var loadingShown = false

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    open fun showLoading() {
        visibility = View.VISIBLE
        playAnimation()
    }
}
