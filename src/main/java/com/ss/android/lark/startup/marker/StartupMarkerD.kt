/*
 * Empty marker interface whose companion records a class index on load.
 */
package com.ss.android.lark.startup.marker

import com.bytedance.covode.number.Covode

interface StartupMarkerD {

    companion object {
        init {
            Covode.recordClassIndex(148504)
        }

        val begin = true
    }
}
