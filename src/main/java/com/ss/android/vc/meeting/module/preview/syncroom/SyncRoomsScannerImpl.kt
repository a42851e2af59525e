/*
 * Starts automatic room syncing by matching the preview type in a ScanningParam to one
 * SyncRoomsHelper lookup. Every lookup is tagged with NfdUsage.USS_PREVIEW_AUTO and gets the
 * caller's listener. ScanningParam carries the type plus either a group id or a meeting or unique
 * id, and its toString text is logged before the dispatch.
 */
package com.ss.android.vc.meeting.module.preview.syncroom

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.nfdengine.NfdUsage
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.meeting.module.syncrooms.SyncRoomsHelper
import com.ss.android.vc.meeting.module.syncrooms.SyncRoomsListener

class SyncRoomsScannerImpl : SyncRoomsScanner {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(159085)
            Covode.recordClassIndex(159086)
        }

        /**
         * An immutable holder whose ids default to empty strings and whose type defaults to null,
         * so a default instance matches no branch in startAutoScanning.
         */
        class ScanningParam constructor(private val previewType: Int? = null,
                                        private val meetingOrUniqueId: String = "",
                                        private val groupId: String = "") {
            companion object {
                @JvmField
                var quickRedirect: ChangeQuickRedirect? = null

                init {
                    Covode.recordClassIndex(159087)
                }


            }


            fun getPreviewType(): Int? {
                return previewType
            }


            fun getMeetingOrUniqueId(): String {
                return meetingOrUniqueId
            }


            fun getGroupId(): String {
                return groupId
            }

            override fun toString(): String {

                val redirector = PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 385295)
                if (redirector.isSupported) {
                    return redirector.result as String
                }
                // Used by the start log line, so all three fields appear there as passed.
                return "previewType  = $previewType, meetingOrUniqueId = $meetingOrUniqueId, groupId = $groupId"
            }

        }
    }


    override fun startAutoScanning(syncRoomsScanningParam: ScanningParam, syncRoomsCallback: SyncRoomsListener?) {
        if (PatchProxy.proxy(arrayOf(syncRoomsScanningParam, syncRoomsCallback), this, quickRedirect, false, 385297).isSupported) {
            return
        }
        VCLogHelper.logInfoFiltered("MeetingPreviewSyncRoomsModel", "startAutoScanning", "syncRoomsScanningParam = $syncRoomsScanningParam")
        // Types 2 and 4 both look up by meeting id, 3 by calendar join, 5 by meeting number and 7
        // by reserve id, and all of them read meetingOrUniqueId. Only type 1 reads groupId. A null
        // type or any other value, such as 6, makes no call, so the listener is never invoked.
        when (val previewType: Int? = syncRoomsScanningParam.getPreviewType()) {
            1 -> SyncRoomsHelper.syncRoomsByGroupId(syncRoomsScanningParam.getGroupId(), syncRoomsCallback, NfdUsage.USS_PREVIEW_AUTO)
            2 -> SyncRoomsHelper.syncRoomsByMeetingId(syncRoomsScanningParam.getMeetingOrUniqueId(), syncRoomsCallback, NfdUsage.USS_PREVIEW_AUTO)
            3 -> SyncRoomsHelper.syncRoomsByCalendarJoin(syncRoomsScanningParam.getMeetingOrUniqueId(), syncRoomsCallback, NfdUsage.USS_PREVIEW_AUTO)
            4 ->
                SyncRoomsHelper.syncRoomsByMeetingId(syncRoomsScanningParam.getMeetingOrUniqueId(), syncRoomsCallback, NfdUsage.USS_PREVIEW_AUTO)
            5 -> SyncRoomsHelper.syncRoomsByMeetingNumber(syncRoomsScanningParam.getMeetingOrUniqueId(), syncRoomsCallback, NfdUsage.USS_PREVIEW_AUTO)
            7 -> SyncRoomsHelper.syncRoomsByReserveId(syncRoomsScanningParam.getMeetingOrUniqueId(), syncRoomsCallback, NfdUsage.USS_PREVIEW_AUTO)
        }
    }


    override fun stop() {

    }
}
