/*
 * Runs the rooms panel as a small state machine over a SyncRoomsViewHolder. Attaching the view
 * holder starts a scan that shows ScanningState. The lookup's result goes through onStatus, which
 * maps SUCCESS to RoomFoundState, ROOM_NEED_VERIFY to VerifyCodeState and anything else to
 * UnavailableState. onStatus also reports found or not found to the tracker. A code typed in the
 * verify state goes through the same onStatus, and connect moves to ConnectedState. After
 * onDestroy the view holder is null, so late answers change nothing.
 */
package com.ss.android.vc.meeting.module.syncrooms

import android.app.Activity
import android.os.Looper
import com.ss.android.vc.common.utils.ThreadUtils
import com.ss.android.nfdengine.NfdUsage
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.response.GetShareCodeInfoEntity
import com.ss.android.vc.meeting.module.syncrooms.event.SyncRoomsEvent
import com.ss.android.vc.meeting.module.syncrooms.event.SyncRoomsEventImp
import com.ss.android.vc.meeting.module.syncrooms.state.ConnectedState
import com.ss.android.vc.meeting.module.syncrooms.state.RoomFoundState
import com.ss.android.vc.meeting.module.syncrooms.state.ScanningState
import com.ss.android.vc.meeting.module.syncrooms.state.UnavailableState
import com.ss.android.vc.meeting.module.syncrooms.state.VerifyCodeState

/**
 * Drives the rooms panel: scans for the room the device sits in (its ultrasonic share code), then
 * shows the room found (or none), asks for a code when the room needs one, and connects.
 */
class SyncRoomsViewHolderPresenter(private val activity: Activity) : RoomPresenter, RoomViewDependency {
    private var viewHolder: SyncRoomsViewHolder? = null
    private var statusCallback: SyncRoomsStatusCallback? = null
    private var host: RoomSyncHost? = null
    private val tracker = SyncRoomsEventImp(null)
    /**
     * Follows the latest status, so a failed lookup sets it to null.
     */
    var foundUser: ByteviewUser? = null
        private set
    /**
     * Set whenever a code is heard or typed.
     */
    var shareCode: String? = null
        private set

    /** The panel's view is there: the scan for a room starts. */
    override fun setViewHolder(viewHolder: SyncRoomsViewHolder) {
        this.viewHolder = viewHolder
        // The scan starts at once. A status callback set later is still used, because it is read
        // only when the lookup answers.
        scan()
    }

    override fun setStatusCallback(callback: SyncRoomsStatusCallback) {
        statusCallback = callback
    }

    override fun setHost(host: RoomSyncHost?) {
        this.host = host
    }

    override fun getTracker(): SyncRoomsEvent = tracker

    override fun getActivity(): Activity = activity

    override fun getController(): RoomPresenter = this

    /** Leaves the room: the room found (or connected) is forgotten. */
    override fun exit() {
        // Only the remembered room is cleared; the state on screen stays.
        foundUser = null
        shareCode = null
    }

    override fun refresh() = scan()

    private fun scan() {
        // Without a view holder no scan starts.
        val holder = viewHolder ?: return
        holder.showState(ScanningState(holder.getView(), this))
        SyncRoomsHelper.syncRoomsJoin(null, null, object : SyncRoomsListener {
            override fun onShareCodeReceived(shareCode: String?) {
                this@SyncRoomsViewHolderPresenter.shareCode = shareCode
            }

            // A failed code or a failed lookup counts as ROOM_NOT_FOUND, so the panel ends in
            // UnavailableState.
            override fun onShareCodeFailed() = onStatus(GetShareCodeInfoEntity.StatusCode.ROOM_NOT_FOUND, null)

            override fun onShareCodeInfoReceived(shareInfoEntity: GetShareCodeInfoEntity?) {
                // onStatusChanged returns Unit, so the elvis branch runs only when no status
                // callback is set. With SyncRoomsDataCallback as the callback, the status still
                // comes back to onStatus.
                statusCallback?.onStatusChanged(shareInfoEntity?.statusCode, shareInfoEntity?.user)
                    ?: onStatus(shareInfoEntity?.statusCode, shareInfoEntity?.user)
            }

            override fun onShareCodeInfoError() = onStatus(GetShareCodeInfoEntity.StatusCode.ROOM_NOT_FOUND, null)
        }, NfdUsage.USS_IN_MEETING)
    }

    /** Shows the state the lookup's status calls for. */
    fun onStatus(status: GetShareCodeInfoEntity.StatusCode?, user: ByteviewUser?) {
        // Lookups answer on the network's thread; the panel changes on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The call is posted again with the same arguments, and this run stops.
            ThreadUtils.runOnUiThread(Runnable { onStatus(status, user) })
            return
        }
        // After onDestroy the holder is null, and the status is dropped.
        val holder = viewHolder ?: return
        foundUser = user
        val parent = holder.getView()
        val state = when (status) {
            GetShareCodeInfoEntity.StatusCode.SUCCESS -> RoomFoundState(parent, this)
            GetShareCodeInfoEntity.StatusCode.ROOM_NEED_VERIFY -> VerifyCodeState(parent, this)
            else -> UnavailableState(parent, this)
        }
        // Every status other than SUCCESS, null included, is reported as not found.
        if (status == GetShareCodeInfoEntity.StatusCode.SUCCESS) tracker.reportRoomFound() else tracker.reportRoomNotFound()
        holder.showState(state)
    }

    override fun connect() {
        val holder = viewHolder ?: return
        tracker.reportConnect("ultrasonic_room_found")
        holder.showState(ConnectedState(holder.getView(), this))
    }

    override fun dismiss() {
        // Only hides the view; the current state stays.
        viewHolder?.setVisible(false)
    }

    override fun onVerifyCodeCancel() {
        // A null status falls into the else branch, so cancelling shows UnavailableState and
        // reports not found; foundUser keeps its room.
        onStatus(null, foundUser)
    }

    /** A typed share code is looked up like a heard one. */
    override fun verifyShareCode(shareCode: String, info: SyncRoomsStatusCallback.ShareCodeInfo?) {
        this.shareCode = shareCode
        // The builder gets the typed code, and the answer reaches onStatus just like a scanned
        // one.
        SyncRoomsHelper.getShareCodeInfo({ builder -> builder.shareCode = shareCode }, object : SyncRoomsListener {
            override fun onShareCodeInfoReceived(shareInfoEntity: GetShareCodeInfoEntity?) =
                onStatus(shareInfoEntity?.statusCode, shareInfoEntity?.user)

            override fun onShareCodeInfoError() = onStatus(GetShareCodeInfoEntity.StatusCode.ROOM_NOT_FOUND, null)
        })
    }

    override fun onDestroy() {
        // Clearing both references keeps later callbacks from reaching the view or the host.
        viewHolder = null
        host = null
    }
}
