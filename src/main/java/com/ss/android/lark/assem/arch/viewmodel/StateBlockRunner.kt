/*
 * Runs the given block on each ViewState it receives, wrapping every call in runSafely.
 */
package com.ss.android.lark.assem.arch.viewmodel

import com.ss.android.lark.assem.arch.extensions.runSafely

internal class StateBlockRunner(
    private val block: (ViewState) -> Unit
) : (ViewState) -> Unit {

    override fun invoke(p1: ViewState) {
        runSafely { block(p1) }
    }

}
