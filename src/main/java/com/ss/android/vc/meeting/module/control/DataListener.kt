/*
 * Declares no members; it only bounds the listener types that DataListenerService stores.
 */
package com.ss.android.vc.meeting.module.control

import com.bytedance.covode.number.Covode

interface DataListener<D> {
    companion object {
        init {
            Covode.recordClassIndex(156908)
        }
    }
}
