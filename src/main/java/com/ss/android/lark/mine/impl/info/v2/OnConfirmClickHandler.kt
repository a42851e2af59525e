/*
 * A click handler that confirms the captured successValue's value on the fragment, then reports
 * the click.
 */
package com.ss.android.lark.mine.impl.info.v2

import android.view.View

class OnConfirmClickHandler(private val fragment: ProfileInfoFragment, private val successValue: SuccessValue) : (View) -> Unit {
    override fun invoke(view: View) {

        fragment.confirm(successValue.value)

        ClickReporter.reportConfirmClick()
    }
}
