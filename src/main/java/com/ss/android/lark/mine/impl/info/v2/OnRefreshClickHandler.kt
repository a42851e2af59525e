/*
 * A click handler that asks the fragment to refresh, then reports the refresh click.
 */
package com.ss.android.lark.mine.impl.info.v2

import android.view.View

class OnRefreshClickHandler(private val fragment: ProfileInfoFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.refresh()

        ClickReporter.reportRefreshClick()
    }
}
