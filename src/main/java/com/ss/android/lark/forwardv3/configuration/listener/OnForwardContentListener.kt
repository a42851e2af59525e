package com.ss.android.lark.forwardv3.configuration.listener

import android.app.Activity
import com.ss.android.lark.forwardv3.data.ForwardTargetBaseInfoNew

/** Told how a forward ended; onForwardFinished returns whether the page may close as usual. */
interface OnForwardContentListener {
    /** The forwarded messages' targets, by new message id. */
    fun onForwardFinished(activity: Activity?, targets: Map<String, ForwardTargetBaseInfoNew>): Boolean

    fun onForwardFailed(activity: Activity?, message: String?)
}
