/*
 * Declares one abstract callback, onToggle, which takes two positional Boolean flags that
 * implementers must read in the order callers pass them.
 */
package com.ss.android.vc.meeting.module.bottombar

import com.bytedance.covode.number.Covode

interface BottomBarToggleListener {
//<editor-fold defaultstate="collapsed" desc="BottomBarToggleListener">
    companion object {
        init {
            Covode.recordClassIndex(155342)
        }
    }

    abstract fun onToggle(flag1 :Boolean , flag2 : Boolean)
//</editor-fold>
}
