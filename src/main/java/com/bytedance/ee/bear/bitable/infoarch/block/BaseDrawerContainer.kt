package com.bytedance.ee.bear.bitable.infoarch.block

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * The bitable page's drawer: a container that slides over the content; it asks its provider for
 * the view that had the focus (to give it back when the drawer closes).
 */
open class BaseDrawerContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var focusViewProvider: (() -> View?)? = null

    fun setGetFocusView(provider: () -> View?) {
        focusViewProvider = provider
    }

    /** The view that had the focus before the drawer, if the provider knows it. */
    fun getFocusView(): View? = focusViewProvider?.invoke()
}
