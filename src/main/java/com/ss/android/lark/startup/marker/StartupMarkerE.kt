/*
 * Empty marker interface; its companion records a class index when loaded.
 */
package com.ss.android.lark.startup.marker

import com.bytedance.covode.number.Covode

interface StartupMarkerE {

    companion object {
        init {
            Covode.recordClassIndex(148505)
        }

        val begin = true
    }
}
