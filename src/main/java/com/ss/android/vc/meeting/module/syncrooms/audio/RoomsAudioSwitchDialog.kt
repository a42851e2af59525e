/*
 * Half-screen phone dialog that hosts the audio switch panel. createContentView builds a
 * PanelWrapper from the host activity, this dialog, viewControl and viewDependency, and keeps it
 * until onDismiss clears it. Showing reports a pending immersed status and applies the float
 * background. Dismissing reports the status as handled and resets the navigation bar colour that
 * updateBarColor set.
 */
package com.ss.android.vc.meeting.module.syncrooms.audio

import android.app.Activity
import android.view.View
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.common.utils.DeviceUtils
import com.ss.android.vc.common.utils.SystemBarUtils
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.common.widget.shape.ShapeDrawableFactory
import com.ss.android.vc.framework.ui.immersed.ImmersedStatusReporter
import com.ss.android.vc.framework.ui.immersed.MeetingOperation
import com.ss.android.vc.meeting.basedialog.HalfScreen.Base

class RoomsAudioSwitchDialog protected constructor() : Base<AudioSwitchView, SyncRoomsController>(null) {

    /**
     * Holds the panel only between createContentView and onDismiss, and is null otherwise.
     */
    private var switchView: PanelWrapper? = null

    override fun onDismiss() {
        super.onDismiss()
        switchView = null
        SystemBarUtils.resetNavigationBarColor(hostActivity)
        ImmersedStatusReporter.report(MeetingOperation.Handled,
            "MobileRoomsAudioSwitchDialog dismiss")
    }

    override fun createContentView(activity: Activity): View? {
        switchView = PanelWrapper(activity, this, viewControl, viewDependency)
        return switchView?.createView()
    }

    /**
     * Left empty, so rotation triggers no extra work in this dialog.
     */
    override fun onOrientationChanged(isLandscape: Boolean) {
    }

    override fun updateBarColor() {
        SystemBarUtils.setNavigationBarColor(hostActivity, R.color.bg_float_base)
    }

    // In landscape the 420dp wide panel is centered horizontally
    override fun getHorizontalMargin(): Int {
        // For example, on a 2000px wide landscape screen where 420dp is 1260px, each side gets
        // (2000 - 1260) / 2 = 370px. In portrait there is no margin.
        return if (isLandscape()) (DeviceUtils.getScreenWidth() - ViewUtils.dp2px(420)) / 2 else 0
    }

    override fun show(delay: Long) {
        super.show(delay)
        onShow()
    }

    override fun onShow() {
        super.onShow()
        ImmersedStatusReporter.report(MeetingOperation.Pending,
            "MobileRoomsAudioSwitchDialog show")
        setBackgroundColorRes(R.color.bg_float_base)
        getContentView()?.background = ShapeDrawableFactory.createPanelBackground()
    }

    override fun getDialogTag(): String {
        return "rooms_audio_switch"
    }

    companion object
}
