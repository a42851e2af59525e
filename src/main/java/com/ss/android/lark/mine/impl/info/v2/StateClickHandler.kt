/*
 * On click, passes OpenSelectedItemAction to withState on the fragment's page view model, so the
 * current link is opened.
 */
package com.ss.android.lark.mine.impl.info.v2

import android.view.View

class StateClickHandler(private val fragment: ProfileInfoFragment, private val viewModel: ProfileInfoViewModel) : (View) -> Unit {
    override fun invoke(view: View) {

        fragment.pageViewModel.withState(OpenSelectedItemAction(viewModel, fragment))
    }
}
