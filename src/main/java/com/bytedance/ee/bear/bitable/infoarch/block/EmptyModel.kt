/*
 * Pairs an optional text with an optional icon for a block's empty state; both start as null.
 */
package com.bytedance.ee.bear.bitable.infoarch.block

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.bitable.panel.Icon
import com.bytedance.ee.util.io.NonProguard

class EmptyModel : NonProguard {
    var text: String? = null
    var icon: Icon? = null

    companion object {
        init {
            Covode.recordClassIndex(13085)
        }
    }
}
