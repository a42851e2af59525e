package com.bytedance.ee.bear.bitable.card.view.cell.email

import android.util.Patterns

object EmailCellHelper {
    /** Accepts an address of the form name@domain. */
    @JvmStatic
    fun validator(): (String) -> Boolean = { Patterns.EMAIL_ADDRESS.matcher(it).matches() }
}
