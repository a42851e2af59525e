/*
 * Sends one bar-exposure report per call to reportBarExposure, built from the BarExposureContext
 * supplied at construction; when PatchProxy reports the call as supported, the method returns
 * without reporting.
 */
package com.ss.android.vc.meeting.module.bottombar

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.vc.statistics.event.BarExposureContext
import com.ss.android.vc.statistics.event.BarExposureEvent

class BottomBarTracker(private val context: BarExposureContext) {

    companion object {
//<editor-fold defaultstate="collapsed" desc="BottomBarTracker">
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(155404)
        }
//</editor-fold>
    }

    //region Exposure
    fun reportBarExposure() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 371435).isSupported) {
            return
        }
        // getPayload is called afresh on every report rather than cached.
        BarExposureEvent.reporter.report(context.getPayload())
    }
    //endregion
}
