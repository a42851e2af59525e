package com.ss.android.vc.service.impl

import com.ss.android.vc.common.log.VCLogHelper

/** A VoIP push (an incoming call while offline) reached the app. */
object VoipPushHelper {
    /** Where the last VoIP push came from. */
    @Volatile
    var lastSource: String? = null
        private set

    @JvmStatic
    fun handleVoipArrived(source: String) {
        lastSource = source
        VCLogHelper.logInfo("VoipPushHelper", "[handleVoipArrived]", "source=$source")
    }
}
