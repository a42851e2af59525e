/*
 * A meeting-window control for rooms audio that shows its UI and tears it down: confirmation
 * dialogs for switching the audio mode, the sync-rooms dialog from a factory, a controller dialog
 * for a remote URL, and an action toast. User choices go out through viewDependency, and every
 * such call is null-safe, so nothing happens when it is absent. The dialogs and the toast live in
 * fields. Both layout switches and onDestroy drop all of them together, so later calls build fresh
 * instances.
 */
package com.ss.android.vc.meeting.module.syncrooms.audio

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.norriren.component.universe_design.dialog.UDBaseDialogBuilder
import com.norriren.component.universe_design.dialog.UDDialogBuilder
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.widget.listener.OnSingleClickListener
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.common.utils.ToastController
import com.ss.android.vc.common.utils.ToastUtils
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.response.GetShareCodeInfoEntity
import com.ss.android.vc.framework.ui.immersed.ImmersedStatusReporter
import com.ss.android.vc.framework.ui.immersed.MeetingOperation
import com.ss.android.vc.framework.window.BaseMeetingControl
import com.ss.android.vc.framework.window.WindowContext
import com.ss.android.vc.meeting.basedialog.BaseDialog2
import com.ss.android.vc.meeting.module.base.content.MeetingViewHost
import com.ss.android.vc.meeting.module.orientation.ScreenOrientationHelper
import com.ss.android.vc.meeting.module.syncrooms.SyncRoomsDialogFactory
import com.ss.android.vc.meeting.module.syncrooms.callback.SyncRoomsCallback

class RoomsAudioViewControl(
    parent: ViewGroup,
    meetingViewHost: MeetingViewHost
) : BaseMeetingControl<SyncRoomsController, WindowContext>(parent, meetingViewHost), AudioSwitchView {

    /**
     * Set only by showSyncRoomsDialog, and replaced on each call.
     */
    private var audioSwitchDialog: BaseDialog2? = null
    private var syncRoomsDialog: RoomsAudioSwitchDialog? = null
    private var syncRoomsPopup: RoomsAudioSwitchPadDialog? = null
    private var urlDialog: RoomsAudioControllerDialog? = null
    /**
     * Created lazily and then reused by showDisableAutoConnectDialog; it is nulled by
     * releaseDialogs, so the next call creates a new toast.
     */
    var autoConnectToast: ToastController? = null

    /**
     * Both directions of the layout switch release everything, so a dialog is never carried over
     * into the other layout.
     */
    override fun onMobileChangeToPad() {
        VCLogHelper.logInfoFiltered(TAG, "[onMobileChangeToPad]", "")
        releaseDialogs()
    }

    override fun onPadChangeToMobile() {
        VCLogHelper.logInfoFiltered(TAG, "[onPadChangeToMobile]", "")
        releaseDialogs()
    }

    override fun onSwitchChanged() {
        VCLogHelper.logInfoFiltered(TAG, "[showSwitchToPSTNAudioDialog]", "")
        // buildSwitchDialog returns null when context is null, and then show is skipped. Cancel
        // does nothing, and confirm sets audio mode 2.
        buildSwitchDialog(
            ViewUtils.getString(R.string.View_G_ConfirmSwitchPhoneAudio),
            ViewUtils.getString(R.string.View_G_CallPhoneJoinDisconnectRoomAudio),
            ViewUtils.getString(R.string.View_MV_CancelButtonTwo),
            NoOpPstnClickListener,
            ViewUtils.getString(R.string.View_MV_SwitchAudio_BarButton),
            R.color.primary_pri_500,
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    viewDependency?.setAudioMode(2)
                }
            }
        )?.show()
    }

    override fun showDialog() {
        VCLogHelper.logInfoFiltered(TAG, "[showSwitchToSystemAudioDialog]", "")
        // Same flow as onSwitchChanged with different text, but confirm sets audio mode 1 instead
        // of 2.
        buildSwitchDialog(
            ViewUtils.getString(R.string.View_G_ConfirmSwitchSystemAudio),
            ViewUtils.getString(R.string.View_G_SwitchMayWhineCautionAnother),
            ViewUtils.getString(R.string.View_MV_CancelButtonTwo),
            NoOpSystemAudioClickListener,
            ViewUtils.getString(R.string.View_MV_SwitchAudio_BarButton),
            R.color.primary_pri_500,
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    viewDependency?.setAudioMode(1)
                }
            },
        )?.show()
    }

    override fun showAudioMode(mode: Int) {}

    /**
     * The factory gets an EmptySyncRoomsListener, so none of the dialog's callbacks change
     * anything in this control.
     */
    fun showSyncRoomsDialog(anchorView: View?, fromSource: String) {
        val listener = EmptySyncRoomsListener()
        val targetToJoinTogether: ByteviewUser? = viewDependency?.getParticipant()?.participantSettings?.syncRoom?.targetToJoinTogether
        // The scan event is sent only when no join-together target exists, including when
        // viewDependency or any link in the chain is null.
        if (targetToJoinTogether == null) {
            viewDependency?.sendEvent("more_ultrasonic_room_scan", null)
        }
        // Set before createDialog, so the reporter handed to the dialog already carries this
        // source.
        viewDependency?.getEventReporter()?.fromSource = fromSource
        audioSwitchDialog = SyncRoomsDialogFactory.createDialog(activity, anchorView,
            viewDependency?.getMeetingId(), targetToJoinTogether,
            listener, viewDependency?.getEventReporter())
        audioSwitchDialog?.show()
    }

    /**
     * Rotation is switched off first through showSwitch(false). Any earlier URL dialog is then
     * dismissed so only one is held, and the new one is shown with the current time in
     * milliseconds.
     */
    fun showRoomsAudioUrlDialog(remoteUrl: String) {
        VCLogHelper.logInfoFiltered(TAG, "[realShowRoomsAudioControllerDialog]", "")
        showSwitch(false)
        urlDialog?.dismiss()
        urlDialog = null
        urlDialog = RoomsAudioControllerDialog(remoteUrl, activity, this, viewDependency)
        urlDialog?.showDialog(System.currentTimeMillis())
    }

    override fun showSwitch(show: Boolean) {
        VCLogHelper.logInfoFiltered(TAG, "[enableOrientation]", "$show")
        // Passes the flag straight through at PAGE priority, so false turns off page-level
        // orientation changes and true turns them back on.
        meetingViewHost?.enableOrientation(show, ScreenOrientationHelper.Priority.PAGE)
    }

    /**
     * Returns a configured but unshown builder, or null when context is null. The secondary button
     * is the negative action in the title text colour. The primary button takes textColor as a
     * colour resource id. gravity defaults to CENTER and applies only to the message.
     */
    private fun buildSwitchDialog(
        title: String,
        message: String,
        negativeBtnText: String,
        negativeListener: DialogInterface.OnClickListener?,
        positiveBtnText: String,
        textColor: Int,
        positiveListener: DialogInterface.OnClickListener?,
        gravity: Int = Gravity.CENTER
    ) = context?.let {
        UDDialogBuilder(it)
            .title(title)
            .titleSize(17)
            .titleBold(true)
            .messageGravity(gravity)
            .addActionButton(
                UDBaseDialogBuilder.ActionBuilder()
                    .actionResId(R.id.ud_dialog_btn_secondary)
                    .text(negativeBtnText)
                    .textSize(17)
                    .textColorRes(R.color.text_title)
                    .onClickListener(negativeListener)
            )
            .addActionButton(
                UDBaseDialogBuilder.ActionBuilder()
                    .actionResId(R.id.ud_dialog_btn_primary)
                    .text(positiveBtnText)
                    .textSize(17)
                    .textColorRes(textColor)
                    .onClickListener(positiveListener)
            )
            .message(message)
    }

    // Dismisses every dialog and toast owned by this control.
    private fun releaseDialogs() {
        // Each field is nulled after dismissal, so later show calls create new instances instead
        // of reusing dismissed ones.
        audioSwitchDialog?.dismiss()
        audioSwitchDialog = null
        syncRoomsDialog?.dismiss()
        syncRoomsDialog = null
        syncRoomsPopup?.dismiss()
        syncRoomsPopup = null
        urlDialog?.dismiss()
        urlDialog = null
        autoConnectToast?.dismiss()
        autoConnectToast = null
    }

    override fun onDestroy() {
        // The base teardown runs first, then this control's dialogs and toast are released.
        super.onDestroy()
        releaseDialogs()
    }

    override fun onOrientation(isLandscape: Boolean, isRotate: Boolean) {
        isLandscape()
        super.onOrientation(isLandscape, isRotate)
    }

    override fun onPresenterCreate() {
        super.onPresenterCreate()
    }

    /**
     * Every callback is empty, so results from the sync-rooms dialog are ignored here.
     */
    class EmptySyncRoomsListener : SyncRoomsCallback {
        override fun onJoinSuccess() {}
        override fun onDialogShow() {}
        override fun onDialogDismiss() {}
        override fun onJoinFailed() {}
        override fun onUrlReceived(url: String) {}
        override fun onShareCodeInfo(entity: GetShareCodeInfoEntity) {}
        override fun onUserSelected(user: ByteviewUser) {}
    }

    /**
     * Cancel-button listeners that do nothing when clicked.
     */
    private object NoOpSystemAudioClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {}
    }

    private object NoOpPstnClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {}
    }

    fun showDisableAutoConnectDialog() {
        // If the toast is already visible, the call is logged and ignored rather than stacking
        // another toast.
        if (autoConnectToast?.isShowing == true) {
            VCLogHelper.logInfoFiltered(TAG, "[showDisableAutoConnectDialog]", "toast is showing")
            return
        }
        if (autoConnectToast == null) {
            // First use: builds an action toast with 5000 as its duration argument and keeps it in
            // the field.
            autoConnectToast = ToastUtils.showActionToast(activity,
                ViewUtils.getString(R.string.View_UltraOnToUseThis_Note),
                ViewUtils.getString(R.string.View_G_OpenInSettings_Button),
                5000,
                object : OnSingleClickListener() {
                    override fun onSingleClick(view: View) {
                        // The action opens the settings UI through viewDependency, reports a
                        // Pending operation, and then dismisses the toast. It reads the field, so
                        // nothing is dismissed if releaseDialogs has already cleared it.
                        viewDependency?.show(activity)
                        ImmersedStatusReporter.reporter.report(MeetingOperation.Pending, "OtherSettingsDialog show")
                        autoConnectToast?.dismiss()
                    }
                }
            )
        } else {
            // Otherwise the toast exists but is hidden, so the same instance is shown again.
            autoConnectToast?.show()
        }
    }

    fun showDisconnectedToast() {
        // A plain toast that is not stored, so releaseDialogs cannot dismiss it.
        ToastUtils.showToast(R.string.View_G_DisconnectedToRoomAudio_Toast)
    }

    companion object {
        private const val TAG = "RoomsAudioViewControl"
    }
}
