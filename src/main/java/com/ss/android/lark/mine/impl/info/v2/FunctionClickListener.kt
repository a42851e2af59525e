/*
 * Adapts a lambda to OnSingleClickListener: each onSingleClick call runs the stored block with the
 * clicked view.
 */
package com.ss.android.lark.mine.impl.info.v2

import android.view.View
import com.ss.android.lark.widget.listener.OnSingleClickListener

class FunctionClickListener : OnSingleClickListener {
    private val block: (View) -> Unit

    constructor(block: (View) -> Unit) : super() {
        this.block = block
    }

    override fun onSingleClick(v: View) {
        block(v)
    }
}
