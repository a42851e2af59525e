/*
 * Tablet popup version of the audio switch dialog. It builds the same PanelWrapper from the
 * popup's activity, view control and dependency. It reports a pending immersed status when shown
 * and a handled one when dismissed.
 */
package com.ss.android.vc.meeting.module.syncrooms.audio

import android.view.View
import com.ss.android.vc.framework.ui.immersed.ImmersedStatusReporter
import com.ss.android.vc.framework.ui.immersed.MeetingOperation
import com.ss.android.vc.meeting.basedialog.MeetingBasePadPopupWindow

class RoomsAudioSwitchPadDialog protected constructor(): MeetingBasePadPopupWindow<AudioSwitchView, SyncRoomsController>(null) {

    /**
     * Set in createContentView and cleared on dismiss.
     */
    private var switchView: PanelWrapper? = null

    override fun createContentView(): View? {
        switchView = PanelWrapper(mActivity, this, mViewControl, mViewDependency)
        return switchView?.createView()
    }

    override fun onDismiss() {
        ImmersedStatusReporter.report(MeetingOperation.Handled,
            "PadRoomsAudioSwitchDialog dismiss")
        switchView = null
    }

    override fun show(delay: Long) {
        ImmersedStatusReporter.report(MeetingOperation.Pending,
            "PadRoomsAudioSwitchDialog show")
        showWindow()
    }

    companion object
}
