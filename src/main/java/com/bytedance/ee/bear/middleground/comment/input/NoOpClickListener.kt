/*
 * Supplies a click listener whose clicks do nothing at all.
 */
package com.bytedance.ee.bear.middleground.comment.input

import android.view.View

internal object NoOpClickListener: View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
