/*
 * Both builders return null for a null or finishing activity. Otherwise each puts a new
 * SyncRoomsViewController's view into a SimpleBaseDialog titled for room audio. Dismissing either
 * dialog destroys its controller first and then tells the caller's callback. create shows its
 * dialog before returning it; createDialog calls its listener's onDialogShow and returns the
 * dialog.
 */
package com.ss.android.vc.meeting.module.syncrooms

import android.app.Activity
import android.view.View
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.response.GetShareCodeInfoEntity
import com.ss.android.vc.meeting.basedialog.BaseDialog2
import com.ss.android.vc.meeting.basedialog.SimpleBaseDialog
import com.ss.android.vc.meeting.module.syncrooms.event.SyncRoomsEvent
import com.ss.android.vc.meeting.module.syncrooms.event.SyncRoomsEventImp

/** Builds the rooms dialogs: the preview's rooms panel, and the meeting's room audio switch. */
object SyncRoomsDialogFactory {
    /** The preview's rooms panel, at the status the preview learned. */
    @JvmStatic
    fun create(
        activity: Activity?,
        anchor: View?,
        previewType: Int?,
        meetingOrUniqueId: String?,
        groupId: String?,
        isConnect: Boolean,
        user: ByteviewUser?,
        hasSuggestion: Boolean,
        status: GetShareCodeInfoEntity.StatusCode?,
        callback: RoomSyncHost.SyncRoomsCallback?,
        tracker: SyncRoomsEvent?
    ): BaseDialog2? {
        if (activity == null || activity.isFinishing) return null
        // Each dialog gets its own controller, so no controller is shared between dialogs.
        val controller = SyncRoomsViewController(activity)
        val dialog = SimpleBaseDialog(activity, activity.getString(R.string.View_G_RoomAudio), null)
        dialog.setContentView(controller.createView())
        dialog.setOnDismissListener(BaseDialog2.OnDismissListener {
            // The controller is destroyed before the host hears of the dismissal.
            controller.onDestroy()
            callback?.onDialogDismissed()
        })
        // Shown here, so the caller gets back a dialog that is already visible.
        dialog.show()
        return dialog
    }

    /** The meeting's room audio panel, for the room to join together with. */
    @JvmStatic
    fun createDialog(
        activity: Activity?,
        anchorView: View?,
        meetingId: String?,
        target: ByteviewUser?,
        listener: com.ss.android.vc.meeting.module.syncrooms.callback.SyncRoomsCallback?,
        eventReporter: SyncRoomsEventImp?
    ): BaseDialog2? {
        if (activity == null || activity.isFinishing) return null
        val controller = SyncRoomsViewController(activity)
        val dialog = SimpleBaseDialog(activity, activity.getString(R.string.View_G_RoomAudio), null)
        dialog.setContentView(controller.createView())
        dialog.setOnDismissListener(BaseDialog2.OnDismissListener {
            controller.onDestroy()
            listener?.onDialogDismiss()
        })
        // The listener hears onDialogShow before the dialog is returned.
        listener?.onDialogShow()
        return dialog
    }
}
