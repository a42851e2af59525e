/*
 * When run, shows the guide view anchored to the given view, passing the step list and the
 * nullable flag.
 */
package com.ss.android.vc.meeting.module.lobby.receiveLobby

import android.view.View
import com.ss.android.vc.common.widget.VCGuideView
import kotlin.jvm.internal.Ref

class GuideShowRunnable(
    private val group: SecretGroup,
    private val anchor: View,
    private val steps: Ref.ObjectRef<List<VCGuideView.GuideItem>>,
    private val flag: Boolean?
) : Runnable {
    override fun run() {
        group.guideView?.show(
            anchor,
            steps.element,
            true,
            true,
            true,
            flag
        )
    }
}
