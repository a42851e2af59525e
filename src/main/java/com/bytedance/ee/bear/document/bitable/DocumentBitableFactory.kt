package com.bytedance.ee.bear.document.bitable

import com.bytedance.ee.bear.document.DocumentFragment

/**
 * Which document host, and which layout, a bitable opens in.
 */
interface DocumentBitableFactory {
    fun getLayoutId(): Int

    fun getFragmentClass(): Class<out DocumentFragment>
}
