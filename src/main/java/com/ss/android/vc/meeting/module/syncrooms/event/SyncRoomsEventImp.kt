/*
 * Builds a JSON payload for each reported action and sends it through VCStatistics, attaching the
 * meeting service's statistics params when a service is present. A null service marks the preview
 * stage: popover events then record is_popup_from as preview instead of onthecall, and the
 * meeting-bound disconnect events send nothing. Connect, disconnect and refresh share
 * sendPopoverClick, while found and not-found share sendPopoverView. A JSONException raised while
 * building a payload is caught and logged under a method tag instead of propagating.
 */
package com.ss.android.vc.meeting.module.syncrooms.event

import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.meeting.model.MeetingShareUtil
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.statistics.event2.MeetingActionEvent
import com.ss.android.vc.statistics.event2.MeetingClickEvent
import com.ss.android.vc.statistics.tracker.VCStatistics
import org.json.JSONException
import org.json.JSONObject

class SyncRoomsEventImp(private val presenter: MeetingService?): SyncRoomsEvent {
    override fun reportConnect(status: String) {
        sendPopoverClick(status, "connect")
    }

    override fun reportScanStatus(
        joinType: String?,
        status: String,
        scanType: String,
        connectTime: Long,
        scanId: String
    ) {
        try {
            val jsonObject = JSONObject()
            // scan_room_id is added only when joinType is non-null; otherwise the key is left out.
            joinType?.let {
                jsonObject.put("scan_room_id", joinType)
            }
            jsonObject.put("room_scan_status", status)
            jsonObject.put("scan_type", scanType)
            // connectTime is sent unchanged as scan_duration, with no unit conversion.
            jsonObject.put("scan_duration", connectTime)
            jsonObject.put("uss_scan_id", scanId)
            VCStatistics.sendEvent("vc_ultrasonic_status",
                jsonObject, presenter?.statisticsParams())
        } catch (e: JSONException) {
            VCLogHelper.logInfoFiltered(
                "SyncRoomsEventImp",
                "sendSyncRoomsScanStatus",
                e.message.toString()
            )
        }
    }

    override fun reportDisconnect(status: String) {
        sendPopoverClick(status, "disconnect")
    }

    override fun reportPreviewButtonClick(isConnect: Boolean) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("click", "ultrasonic_room_button")
            // Only two button states are reported: connect when connected, and normal otherwise.
            jsonObject.put("ultrasonic_room_button_status", if (isConnect) "connect" else "normal")
            VCStatistics.sendEvent("vc_meeting_pre_click",
                jsonObject, presenter?.statisticsParams())
        } catch (e: JSONException) {
            VCLogHelper.logInfoFiltered(
                "SyncRoomsEventImp",
                "sendPreviewSyncRoomsBtnClick",
                e.message.toString()
            )
        }
    }

    override fun reportRefresh(status: String) {
        sendPopoverClick(status, "refresh")
    }

    override fun reportCloseAutoJoin(status: String) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("click", "close_ultrasonic_sync_join_auto")
            VCStatistics.sendEvent("vc_meeting_popup_click",
                jsonObject, presenter?.statisticsParams())
        } catch (e: JSONException) {
            VCLogHelper.logInfoFiltered(
                "SyncRoomsEventImp",
                "sendShowSyncRoomsDialogClick",
                e.message.toString()
            )
        }
    }

    // Reported as "from_source" when the room is disconnected
    var fromSource: String = ""

    /**
     * Sends nothing when there is no service or it has no current meeting. fromSource is read at
     * call time, so set it before calling.
     */
    override fun reportDisconnectRoomWithSource() {
        presenter?.meeting()?.let {
            MeetingClickEvent.instance.sendEvent(it, "disconnect_room", params = hashMapOf<Any, Any>().apply {
                this["from_source"] = fromSource
            })
        }
    }

    /**
     * Uses the same meeting guard as above, and the action and its name are both disconnect_room.
     */
    override fun reportDisconnectRoomEvent() {
        presenter?.meeting()?.let {
            MeetingActionEvent.instance.sendMeetingAction(it, "disconnect_room", "disconnect_room")
        }
    }

    /**
     * Unlike the two methods above, this one also sends with no service, passing null statistics
     * params.
     */
    override fun reportDisconnectRoom() {
        MeetingActionEvent.instance.sendAction(presenter?.statisticsParams(), "disconnect_room")
    }

    override fun reportRoomNotFound() {
        sendPopoverView("ultrasonic_room_not_found")
    }

    override fun reportRoomFound() {
        sendPopoverView("ultrasonic_room_found")
    }

    /**
     * Shared by reportConnect, reportDisconnect and reportRefresh: click carries the action name
     * and status carries the scan status. For instance, reportDisconnect during a call sends click
     * disconnect with is_popup_from onthecall.
     */
    private fun sendPopoverClick(status: String, click: String) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("click", click)
            jsonObject.put("is_popup_from",
                if (presenter == null) "preview" else "onthecall")
            jsonObject.put("ultrasonic_room_scan_status", status)
            VCStatistics.sendEvent("vc_ultrasonic_popover_click",
                jsonObject, presenter?.statisticsParams())
        } catch (e: JSONException) {
            VCLogHelper.logInfoFiltered(
                "SyncRoomsEventImp",
                "sendShowSyncRoomsDialogClick",
                e.message.toString()
            )
        }
    }

    /**
     * Shared by reportRoomFound and reportRoomNotFound, which pass a fixed found or not-found
     * label as the status. isShare comes from MeetingShareUtil.isSharing, called with the service,
     * which may be null.
     */
    private fun sendPopoverView(status: String) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("is_popup_from",
                if (presenter == null) "preview" else "onthecall")
            jsonObject.put("ultrasonic_room_scan_status", status)
            jsonObject.put("isShare", MeetingShareUtil.isSharing(presenter))
            VCStatistics.sendEvent("vc_ultrasonic_popover_view",
                jsonObject, presenter?.statisticsParams())
        } catch (e: JSONException) {
            VCLogHelper.logInfoFiltered(
                "SyncRoomsEventImp",
                "sendShowSyncRoomsDialogView",
                e.message.toString()
            )
        }
    }

    companion object
}
