/*
 * Exposes the view, resolution config and scene that a stream subscription is made for, and
 * implementers that don't override the scene report UNKNOWN.
 */
package com.ss.android.vc.meeting.framework.meeting.rtcstream.aggregate

import android.view.View
import com.ss.android.vc.meeting.framework.meeting.rtcstream.ResolutionConfig
import com.ss.android.vc.meeting.framework.meeting.rtcstream.StreamSpec

interface SubscribeProvider {

    fun getSubscribeScene(): StreamSpec.Scene = StreamSpec.Scene.UNKNOWN

    fun getSubscribeView(): View?

    fun getSubscribeConfig(): ResolutionConfig?
}
