/*
 * Gives a button's gravity in the regular and webinar pad layouts; both default to Gravity.CENTER.
 */
package com.ss.android.vc.module.inmeeting.controlpanel.widget.pad

import android.view.Gravity

interface PadGravityProvider {
    fun getGravityInPadL(): Int {
        return Gravity.CENTER
    }

    fun getGravityInPadLWebinar(): Int {
        return Gravity.CENTER
    }
}
