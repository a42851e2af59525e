/*
 * Runs the preview screen's room sync feature. It schedules ultrasonic auto-scans for nearby
 * rooms, acts on what they find, and opens a connect or suggestion dialog. A scan starts from
 * onRoomsStart (through a delayed runnable) or from setAudioType. It runs through roomScanner and
 * reports back through an AutoScanCallback stamped with the scan's start time, and results that
 * isCurrentScan flags are dropped. A locked successful result connects the room user
 * automatically, while a suggestible result opens the dialog as a suggestion. Dialog outcomes
 * return through shareCodeCallback, and all UI goes through the SyncRoomsView read from
 * meetingInfo.
 */
package com.ss.android.vc.meeting.module.preview.syncroom

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.widget.listener.OnSingleClickListener
import com.ss.android.nfdengine.NfdUsage
import com.ss.android.vc.common.lifecycle.ActivityTracker
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.common.utils.NetworkUtils
import com.ss.android.vc.common.utils.ThreadUtils
import com.ss.android.vc.common.utils.ToastController
import com.ss.android.vc.common.utils.ToastUtils
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.common.utils.DeviceUtils
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.response.GetShareCodeInfoEntity
import com.ss.android.vc.entity.response.GetShareCodeInfoEntity.StatusCode
import com.ss.android.vc.meeting.basedialog.BaseDialog2
import com.ss.android.vc.meeting.module.audio.MeetingAudioManager
import com.ss.android.vc.meeting.module.localshare.LocalShareManager
import com.ss.android.vc.meeting.module.preview.MeetingPreviewView
import com.ss.android.vc.meeting.module.preview.PreviewDependency
import com.ss.android.vc.meeting.module.syncrooms.RoomSyncHost.SyncRoomsCallback
import com.ss.android.vc.meeting.module.syncrooms.ScanMeta
import com.ss.android.vc.meeting.module.syncrooms.SyncRoomsHelper
import com.ss.android.vc.meeting.module.syncrooms.SyncRoomsListener
import com.ss.android.vc.meeting.module.syncrooms.SyncRoomsDialogFactory
import com.ss.android.vc.meeting.module.syncrooms.event.SyncRoomsEvent
import com.ss.android.vc.meeting.module.syncrooms.event.SyncRoomsEventImp
import com.ss.android.vc.service.FeatureGate
import java.util.UUID

class MeetingPreviewSyncRoomsPresenter(val activity: Activity, private var meetingInfo: PreviewDependency?) : SyncRoomsViewDependency {

    /**
     * Set true only by updateShareStatus once ultrasonic is on, and cleared by onDialogDismissed.
     * While it is true, scanRooms returns early and isCurrentScan flags every scan result, so no
     * auto-scan acts while a dialog is up.
     */
    var dialogShowing = false

    /**
     * The connected room user. Non-null makes isActive true and keeps the view in preview mode 4.
     */
    private var connectedUser: ByteviewUser? = null

    /**
     * Set when the user connects from the dialog. It blocks auto-scans until setUser(null) or
     * dismissTips clears it.
     */
    private var hasConnectedRoomsByManual: Boolean = false

    /**
     * Built once, on the first updateShareStatus call with ultrasonic off, and only reshown on
     * later calls.
     */
    private var toast: ToastController? = null

    /**
     * The last room user found by a scan or the dialog. getRoomsTitle and getCodeText read it.
     */
    var foundRoomUser: ByteviewUser? = null

    /**
     * Latched on the first setAudioType call where network, ultrasonic and non-Bluetooth audio all
     * hold, so that initial scan happens at most once.
     */
    private var audioTypeInitialized = false

    /**
     * Refreshed on every setAudioType call. While true, no initial scan starts and
     * canSetAutoMuteShareCode refuses writes.
     */
    private var isBluetoothAudio: Boolean = false

    private var syncRoomsDialog: BaseDialog2? = null

    /**
     * Created lazily and reused, so removeCallbacks always targets the same object that
     * postDelayed queued.
     */
    private var scanRunnable: Runnable? = null

    /**
     * Set to null by onRoomsStop, after which every startAutoScanning call through it does
     * nothing.
     */
    private var roomScanner: SyncRoomsScanner? = SyncRoomsScannerImpl()

    /**
     * Shared with each dialog and exposed through getRoomsController and roomsController; the scan
     * callbacks report their results to it.
     */
    private val roomTracker: SyncRoomsEvent = SyncRoomsEventImp(null)

    /**
     * Only overwritten while it is null or empty, so the first non-empty code stays. Storing an
     * empty code still allows a later write.
     */
    private var autoMuteShareCode: String? = ""

    /**
     * Reports whether the dialog is open, not whether a scan is running.
     */
    override fun isSyncRoomsOn(): Boolean {
        return dialogShowing
    }

    /**
     * Removing before reposting collapses repeated calls within 20 ms into a single scanRooms run.
     */
    override fun onRoomsStart() {
        ThreadUtils.removeCallbacks(getScanRunnable())
        ThreadUtils.postDelayed(getScanRunnable(), 20)
    }

    /**
     * The start time of the latest scan. Each callback keeps its own copy, and isCurrentScan
     * compares the two: if scan A starts at 1000 and scan B at 2000, a late result from A carries
     * 1000, does not match 2000, and is ignored.
     */
    private var scanStartTime = System.currentTimeMillis()

    /**
     * Each scan gets a fresh random id alongside its timestamp, passed on to ScanMeta.
     */
    private fun createScanCallback(scanTimeStamp: Long): SyncRoomsListener {
        return AutoScanCallback(scanTimeStamp, this, UUID.randomUUID().toString())
    }

    /**
     * Closes the dialog and toast, releases the view, then stops and drops the scanner. Cancelling
     * the runnable last means a scan still queued never fires, and one that fires anyway finds no
     * scanner.
     */
    override fun onRoomsStop() {
        syncRoomsDialog?.dismiss()
        toast?.dismiss()
        view?.release()
        roomScanner?.stop()
        roomScanner = null
        ThreadUtils.removeCallbacks(getScanRunnable())
    }

    /**
     * 同时满足以下条件才可设置自动静音shareCode：
     * 1.uss能力开启
     * 2.自动静音fg开
     * 3.非蓝牙音频，且尚未设置shareCode
     * 4.预览类型不为1
     */
    private fun canSetAutoMuteShareCode(): Boolean {
        val isAutoMuteFgEnabled = FeatureGate.isEnabled("byteview.meeting.mob.automute")
        VCLogHelper.logInfo(TAG, "canSetAutoMuteShareCode", "isAutoMuteFgEnabled = $isAutoMuteFgEnabled")
        // With meetingInfo null, previewType() is null, which is not 1, so the last condition
        // passes.
        return isUssCapabilityEnable() && isAutoMuteFgEnabled && !isBluetoothAudio
                && TextUtils.isEmpty(autoMuteShareCode)
                && (meetingInfo?.previewType() != 1)
    }

    /**
     * Reads the flag on every call, so a change in settings takes effect at the next check.
     */
    private fun isUssCapabilityEnable(): Boolean {
        val ussEnable = MeetingPreviewView.isUltrasonicEnabled()
        VCLogHelper.logInfo(TAG, "isUssCapabilityEnable", "ussEnable = $ussEnable")
        return ussEnable
    }

    private fun getScanRunnable(): Runnable {
        if (scanRunnable == null) {
            scanRunnable = object : Runnable {
                override fun run() {
                    scanRooms()
                }
            }
        }
        return scanRunnable!!
    }

    override fun getUser(): ByteviewUser? {
        return connectedUser
    }

    /**
     * Connection state changes even without a view. The view is only switched when present: mode 4
     * showing the user, or mode 1 when cleared.
     */
    override fun setUser(user: ByteviewUser?) {
        VCLogHelper.logInfo(TAG, "updateRoomsConnectStatus", "rooms is null = ${user == null}")
        connectedUser = user
        /**
         * 取消连接时清空手动连接状态，允许自动扫描
         */
        if (user == null) {
            hasConnectedRoomsByManual = false
        }
        view?.let {
            connectedUser?.let { user ->
                it.showUser(user)
                it.setPreviewMode(4)
            } ?: kotlin.run {
                it.setPreviewMode(1)
            }
        }
    }

    /**
     * Passed to every dialog built in updateShareStatus; the dialog reports its outcomes here.
     */
    private val shareCodeCallback: SyncRoomsCallback = object : SyncRoomsCallback {
        override fun onShareCodeInfoError() {
            foundRoomUser = null
        }

        override fun onShareCodeInfoReceived(entity: GetShareCodeInfoEntity?) {
            foundRoomUser = entity?.user
        }

        override fun onShareCodeReceived(shareCode: String?) {
            setAutoMuteShareCode(shareCode)
            view?.setLoading(false)
        }

        override fun onDismissed() {
            foundRoomUser = null
            view?.setLoading(false)
        }

        // Without a view this does nothing at all, neither setUser nor marking the manual
        // connection.
        override fun onUserConnected(user: ByteviewUser?) {
            view?.let {
                setUser(user)
                hasConnectedRoomsByManual = true
            }
        }

        override fun onDisconnected() {
            if (view != null) {
                view?.showToast(R.string.View_G_DisconnectedToRoomAudio_Toast)
            }
            // setUser(null) also clears hasConnectedRoomsByManual, which lets auto-scans run
            // again.
            setUser(null)
        }

        // Clearing dialogShowing is what lets scanRooms run again and lets later scan results
        // through.
        override fun onDialogDismissed() {
            dialogShowing = false
            view?.let {
                if (DeviceUtils.isPad()) {
                    it.setContainerSelected(false)
                }
            }
        }
    }

    /**
     * When ultrasonic is off, no dialog opens. Instead a toast links to settings; it is not
     * stacked if already showing, and it is reused after the first call. Otherwise any old dialog
     * is closed and replaced by a new one built from the current meeting info.
     */
    override fun updateShareStatus(status: StatusCode?, user: ByteviewUser?, isConnect: Boolean, hasSuggestion: Boolean) {
        if (!isUssCapabilityEnable()) {
            if (toast?.isShowing == true) {
                VCLogHelper.logInfo(TAG, "showSyncRoomsDialog", "toast is showing")
                return
            }
            if (toast == null) {
                toast = ToastUtils.showWithAction(activity, ViewUtils.getString(R.string.View_UltraOnToUseThis_Note),
                    ViewUtils.getString(R.string.View_G_OpenInSettings_Button), 5000, object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        toast?.dismiss()
                        SyncRoomsHelper.openSettings(activity)
                    }
                })
            } else {
                toast?.show()
            }
            return
        }

        dialogShowing = true
        // The empty let branch means only a null status, the auto-connect path, turns on loading.
        status?.let {
        } ?: kotlin.run {
            view?.setLoading(true)
        }
        val dialogScanStartTime = System.currentTimeMillis()
        syncRoomsDialog?.dismiss()
        syncRoomsDialog = SyncRoomsDialogFactory.create(activity,
            view?.getContainer(),
            meetingInfo?.previewType(),
            meetingInfo?.meetingOrUniqueId(),
            meetingInfo?.groupId(),
            isConnect,
            user,
            hasSuggestion,
            status,
            shareCodeCallback,
            roomTracker
        )
        syncRoomsDialog?.setStartTime(dialogScanStartTime)
        // On pads, the container is highlighted only for the auto-connect dialog, and
        // onDialogDismissed clears it.
        if (DeviceUtils.isPad() && status == null) {
            view?.let { it.setContainerSelected(true) }
        }
    }

    /**
     * Runs the one initial scan. For preview type 5 with no meeting id, it gets a share code from
     * LocalShareManager; otherwise it calls scanRooms.
     */
    override fun setAudioType(audioType: MeetingAudioManager.AudioType) {
        isBluetoothAudio = audioType == MeetingAudioManager.AudioType.Bluetooth
        if (NetworkUtils.isNetworkConnected(ActivityTracker.getCurrentActivity())
            && isUssCapabilityEnable()
            && !audioTypeInitialized
            && !isBluetoothAudio
        ) {
            audioTypeInitialized = true
            if (meetingInfo?.previewType() == 5 && TextUtils
                    .isEmpty(meetingInfo?.meetingOrUniqueId())
            ) {
                VCLogHelper.logInfo(TAG, "initAudioType", "")
                view?.setLoading(true)
                // The listener removes itself after its first result, so it fires only once.
                LocalShareManager.getInstance().setShareCodeListener { success, shareCode ->
                    setAutoMuteShareCode(if (!TextUtils.isEmpty(shareCode)) shareCode else "")
                    VCLogHelper.logInfo(TAG, "initAudioType", "success = $success , shareCode = $shareCode")
                    view?.setLoading(false)
                    LocalShareManager.getInstance().setShareCodeListener(null)
                }
                LocalShareManager.getInstance().startScan(NfdUsage.USS_PREVIEW_AUTO)
            } else {
                view?.setLoading(true)
                scanRooms()
            }
        }
    }

    /**
     * The write is dropped whenever canSetAutoMuteShareCode fails, for example once a non-empty
     * code is already held.
     */
    fun setAutoMuteShareCode(shareCode: String?) {
        if (canSetAutoMuteShareCode()) {
            autoMuteShareCode = shareCode
        }
    }

    override fun setVisible(visible: Boolean) {
        view?.setTipsHighlighted(visible)
    }

    /**
     * Returns the auto-mute share code, not a meeting id.
     */
    override fun getMeetingId(): String? {
        VCLogHelper.logInfo(TAG, "getShareCodeForAutoMute", "autoMuteShareCode = $autoMuteShareCode")
        return autoMuteShareCode
    }

    override fun isActive(): Boolean {
        return connectedUser != null
    }

    /**
     * Requires status SUCCESS or ROOM_NEED_VERIFY, unlocked, connectable and suggestible. A null
     * entity gives false.
     */
    fun isSuggestionNeeded(shareCodeInfoEntity: GetShareCodeInfoEntity?): Boolean {
        return shareCodeInfoEntity?.let {
            ((it.statusCode == StatusCode.SUCCESS || it.statusCode == StatusCode.ROOM_NEED_VERIFY)
                && !it.isLocked
                && it.isConnectable
                && it.isSuggestible)
        } ?: false
    }

    /**
     * Read through meetingInfo on every access, so it is null whenever meetingInfo is; each UI
     * call uses it null-safely.
     */
    val view: SyncRoomsView?
        get() {
            return meetingInfo?.syncRoomsView
        }

    /**
     * Clears the connection directly instead of through setUser, so the view is reset rather than
     * switched to a mode.
     */
    override fun dismissTips() {
        hasConnectedRoomsByManual = false
        connectedUser = null
        view?.reset()
    }

    override fun getRoomsController(): SyncRoomsEvent {
        return roomTracker
    }

    /**
     * Re-lays out the view, closes any dialog, and puts back mode 4 if a user is still connected.
     */
    override fun onRefresh() {
        view?.onLayoutChanged()
        syncRoomsDialog?.dismiss()
        connectedUser?.let { view?.setPreviewMode(4) }
    }

    /**
     * 获取超声扫描状态
     */
    override fun getRoomsTitle(): String {
        // Gives one of three states: ultrasonic off, a room found, or no room found.
        return if (!MeetingPreviewView.isUltrasonicEnabled()) "ultrasonic_off"
        else if (foundRoomUser != null) "ultrasonic_room_found" else "ultrasonic_room_not_found"
    }

    /**
     * 获取会议室ID
     */
    override fun getCodeText(): String? {
        return foundRoomUser?.userId
    }

    /**
     * The JvmName keeps this getter from clashing on the JVM with the getRoomsController()
     * override.
     */
    @get:JvmName("roomsControllerValue") val roomsController: SyncRoomsEvent
        get() {
            return roomTracker
        }

    /**
     * Requires SUCCESS and locked, while isSuggestionNeeded requires unlocked, so for a SUCCESS
     * status the two never both hold.
     */
    fun isShareCodeSuccess(shareCodeInfoEntity: GetShareCodeInfoEntity?): Boolean {
        return shareCodeInfoEntity?.let {
            (it.statusCode == StatusCode.SUCCESS&& it.isLocked)
        } ?: false
    }

    override fun setEnabled(enabled: Boolean) {
        view?.setMicEnabled(enabled)
    }

    /**
     * Each handler first asks isCurrentScan and returns if this scan's result is no longer wanted.
     */
    class AutoScanCallback(private val scanTimeStamp: Long, private val presenter: MeetingPreviewSyncRoomsPresenter, scanId: String) :
        ScanMeta(scanTimeStamp, scanId, "preview_auto") {
        override fun onShareCodeInfoReceived(shareCodeInfoEntity: GetShareCodeInfoEntity?) {
            if (presenter.isCurrentScan(scanTimeStamp)) {
                VCLogHelper.logInfo(TAG, "autoScanningRoomsCallback", "getRoomsInfoSuccess useless")
                return
            }
            presenter.foundRoomUser = if (shareCodeInfoEntity?.user != null) shareCodeInfoEntity.user else null
            // USS 扫描结果上报
            presenter.roomTracker.reportScanStatus(
                shareCodeInfoEntity?.user?.userId,
                "ultrasonic_room_found",
                getScanType(),System.currentTimeMillis()-scanTimeStamp,getUssScanId()
            )
            if (presenter.isShareCodeSuccess(shareCodeInfoEntity)) {
                VCLogHelper.logInfo(TAG, "autoScanningRoomsCallback", "")
                // A result for the room already connected does nothing, so the dialog is not
                // reopened for the same user.
                if (!TextUtils.equals(shareCodeInfoEntity?.user?.userId, presenter.getUser()?.userId)) {
                    presenter.setUser(if (shareCodeInfoEntity?.user != null) shareCodeInfoEntity.user else null)
                    // The null status shows loading, and the dialog opens in connected state for
                    // the found user.
                    presenter.updateShareStatus(null, shareCodeInfoEntity?.user, true, false)
                    VCLogHelper.logInfo(TAG, "autoScanningRoomsCallback", "auto connected")
                }
            } else if (presenter.isSuggestionNeeded(shareCodeInfoEntity)) {
                // The suggestion flag is recomputed here; in this branch it is always true.
                presenter.updateShareStatus(
                    shareCodeInfoEntity?.statusCode,
                    shareCodeInfoEntity?.user,
                    false,
                    presenter.isSuggestionNeeded(shareCodeInfoEntity)
                )
                VCLogHelper.logInfo(TAG, "autoScanningRoomsCallback", "show suggestion dialog")
            } else {
                VCLogHelper.logInfo(TAG, "autoScanningRoomsCallback", "do nothing")
            }
        }

        /**
         * A failed info lookup clears the found room and is reported as not found.
         */
        override fun onShareCodeInfoError() {
            if (presenter.isCurrentScan(scanTimeStamp)) {
                VCLogHelper.logInfo(TAG, "autoScanningRoomsCallback", "getRoomsInfoFailed useless")
                return
            }
            presenter.foundRoomUser = null
            // USS 扫描结果上报
            presenter.roomTracker.reportScanStatus(null, "ultrasonic_room_not_found",getScanType(),System.currentTimeMillis()-scanTimeStamp,getUssScanId())
            VCLogHelper.logInfo(TAG, "autoScanningRoomsCallback", "getRoomsInfoFailed")
        }

        /**
         * Stops loading and stores the code, subject to the write-once gate.
         */
        override fun onShareCodeReceived(shareCode: String?) {
            if (presenter.isCurrentScan(scanTimeStamp)) {
                VCLogHelper.logInfo(TAG, "autoScanningRoomsCallback", "getShareCodeSuccess useless")
                return
            }
            presenter.view?.setLoading(false)
            VCLogHelper.logInfo(TAG, "autoScanningRoomsCallback", "getShareCodeSuccess")
            presenter.setAutoMuteShareCode(shareCode)
        }

        /**
         * Handled like an info error, and also stops loading.
         */
        override fun onShareCodeFailed() {
            if (presenter.isCurrentScan(scanTimeStamp)) {
                VCLogHelper.logInfo(TAG, "autoScanningRoomsCallback", "getShareCodeFailed useless")
                return
            }
            presenter.foundRoomUser = null
            presenter.roomTracker.reportScanStatus(null, "ultrasonic_room_not_found",getScanType(),System.currentTimeMillis()-scanTimeStamp,getUssScanId())
            presenter.view?.setLoading(false)
            VCLogHelper.logInfo(TAG, "autoScanningRoomsCallback", "getShareCodeFailed")
        }
    }

    /**
     * Stops early when ultrasonic is off, the user connected manually, or a dialog is open.
     * Otherwise it renews scanStartTime before any further check, which makes callbacks from older
     * scans stale even if the type 5 check below returns.
     */
    fun scanRooms() {
        if (!isUssCapabilityEnable()) {
            VCLogHelper.logInfo(TAG, "scanningRooms", "isUssCapabilityEnable is false, not work")
            return
        }
        if (hasConnectedRoomsByManual) {
            VCLogHelper.logInfo(TAG, "scanningRooms", "hasConnectedRoomsByManual is true, not work")
            return
        }
        if (dialogShowing) {
            VCLogHelper.logInfo(TAG, "scanningRooms", "dialog showing , not work")
            return
        }
        VCLogHelper.logInfo(TAG, "scanningRooms", "auto scan start")
        scanStartTime = System.currentTimeMillis()

        if (meetingInfo?.previewType() == 5) {
            // A null id counts as length 0. For example, with type 5 and an 8-character id, the
            // meeting number is cleared, any connection is dropped with a toast, and no scan runs.
            if ((meetingInfo?.meetingOrUniqueId()?.length ?: 0) < 9) {
                VCLogHelper.logInfo(TAG, "scanningRooms", "meetingNumber length less than 9")
                meetingInfo?.clearMeetingNumber()
                if (getUser() != null) {
                    dismissTips()
                    view?.setPreviewMode(1)
                    view?.showToast(R.string.View_G_DisconnectedToRoomAudio_Toast)
                }
                return
            }
        }

        // Null previewType passes through, while null ids and group ids become "".
        roomScanner?.startAutoScanning(SyncRoomsScannerImpl.Companion.ScanningParam(meetingInfo?.previewType(),
            meetingInfo?.meetingOrUniqueId() ?: "",
            meetingInfo?.groupId() ?: ""), createScanCallback(scanStartTime))
    }

    // 返回true表示该次扫描结果已过期，应忽略
    fun isCurrentScan(timeStamp: Long): Boolean {
        // Also returns true while a dialog is showing, when meetingInfo reports isSyncRoomsEnabled
        // true, or when meetingInfo is null. The string comparison gives the same result as
        // comparing the longs.
        return dialogShowing || !TextUtils.equals(scanStartTime.toString(), timeStamp.toString()) || meetingInfo?.isSyncRoomsEnabled ?: true
    }

    companion object {
        private const val TAG = "MeetingPreviewSyncRoomsPresenter"
    }
}
