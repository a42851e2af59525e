package com.bytedance.ee.bear.bitable.loading

import android.view.View

/**
 * A place of the bitable page that shows a loading view while its content loads, and a
 * placeholder after.
 */
interface LoadingView {
    fun getLoadingType(): ELoadingType

    fun getLoadingView(): View?

    fun showLoadingView(view: View)

    fun removeLoadingView()

    fun showPlaceholder(view: View?)

    fun removePlaceholder()
}
