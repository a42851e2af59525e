/*
 * Starts a room sync by asking LocalShareManager for a share code and then asking the server for
 * that code's info, reporting each stage to a SyncRoomsListener. The entry points differ only in
 * the filter they attach. Four of them build a JoinMeetingRequest handle and go through
 * syncRoomsJoin, while the calendar path uses a unique id. In both paths a one-shot callback is
 * installed on LocalShareManager before the code is requested. On success the listener gets
 * onShareCodeReceived, and a request-filling function is built and sent by getShareCodeInfo
 * through ShareCodeInfoCall, ending in onShareCodeInfoReceived or onShareCodeInfoError. Separate
 * helpers check the feature gate and preview eligibility, open app settings and release an
 * activity, and most methods first consult PatchProxy.
 */
package com.ss.android.vc.meeting.module.syncrooms

import android.app.Activity
import android.text.TextUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.pb.videochat.CalendarRoomBindFilter
import com.ss.android.lark.pb.videochat.GenericRoomBindFilter
import com.ss.android.lark.pb.videochat.GetShareCodeInfoRequest
import com.ss.android.lark.pb.videochat.JoinMeetingRequest
import com.ss.android.lark.pb.videochat.RoomBindFilterType
import com.ss.android.nfdengine.NfdUsage
import com.ss.android.vc.VcManager
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.entity.response.GetShareCodeInfoEntity
import com.ss.android.vc.meeting.module.localshare.manager.LocalShareManager
import com.ss.android.vc.meeting.module.preview.PreviewDependency
import com.ss.android.vc.net.call.ShareCodeInfoCall
import com.ss.android.vc.net.callback.NetCallback
import com.ss.android.vc.net.callback.NetError
import com.ss.android.vc.service.FeatureGate
import org.json.JSONException

/**
 * @Description: 同屋功能辅助类
 */
class SyncRoomsHelper {
    companion object {
        @JvmStatic
        fun syncRoomsByGroupId(groupId: String, listener: SyncRoomsListener?, nfdUsage: NfdUsage) {
            // When the PatchProxy result reports isSupported, the call is handled there and
            // nothing below runs; the same guard opens the other methods.
            if (PatchProxy.proxy(arrayOf<Any?>(groupId, listener, nfdUsage), this, changeQuickRedirect, false, 390928).isSupported) {
                return
            }
            val joinType: JoinMeetingRequest.JoinType = JoinMeetingRequest.JoinType.JOIN_VC_VIA_GROUP_ID
            // The handle sets only groupId to match JOIN_VC_VIA_GROUP_ID; this pair later becomes
            // the GenericRoomBindFilter of the info request.
            val handle: JoinMeetingRequest.Handle = JoinMeetingRequest.Handle.Builder().groupId(groupId).build()
            VCLogHelper.logInfoFiltered(TAG, "syncRoomsByGroupId", "joinType = $joinType , groupId = $groupId")
            syncRoomsJoin(joinType, handle, listener, nfdUsage)
        }

        @JvmStatic
        fun syncRoomsByCalendarJoin(uniqueId: String, listener: SyncRoomsListener?, nfdUsage: NfdUsage) {
            if (PatchProxy.proxy(arrayOf<Any?>(uniqueId, listener, nfdUsage), this, changeQuickRedirect, false, 390921).isSupported) {
                return
            }
            VCLogHelper.logInfoFiltered(TAG, "syncRoomsByCalendarJoin", "")
            // The callback is installed before requestShareCode so the manager has a receiver for
            // its answer, and it clears itself at the end, so it serves one answer.
            LocalShareManager.getInstance().setShareCodeCallback { success: Boolean, shareCode: String? ->
                if (success && !TextUtils.isEmpty(shareCode)) {
                    VCLogHelper.logInfoFiltered(TAG, "syncRoomsCalendarJoin", "getShareCodeSuccess shareCode = $shareCode")
                    // If a JSONException escapes here, onShareCodeReceived may already have run,
                    // and the listener then also gets onShareCodeFailed.
                    try {
                        listener?.onShareCodeReceived(shareCode)
                        getShareCodeInfo(buildCalendarShareCodeRequest(shareCode, uniqueId), listener)
                    } catch (e: JSONException) {
                        listener?.onShareCodeFailed()
                    }
                } else {
                    VCLogHelper.logInfoFiltered(TAG, "syncRoomsCalendarJoin", "getShareCodeFailed")
                    listener?.onShareCodeFailed()
                }
                // This runs in both branches, so a later share-code answer no longer reaches this
                // listener or the captured uniqueId.
                LocalShareManager.getInstance().setShareCodeCallback(null)
            }
            LocalShareManager.getInstance().requestShareCode(nfdUsage)
        }

        @JvmStatic
        fun syncRoomsByMeetingId(meetingId: String, listener: SyncRoomsListener?, nfdUsage: NfdUsage) {
            if (PatchProxy.proxy(arrayOf<Any?>(meetingId, listener, nfdUsage), this, changeQuickRedirect, false, 390917).isSupported) {
                return
            }
            val joinType: JoinMeetingRequest.JoinType = JoinMeetingRequest.JoinType.JOIN_VC_VIA_MEETING_ID
            val handle: JoinMeetingRequest.Handle = JoinMeetingRequest.Handle.Builder().meetingId(meetingId).build()
            VCLogHelper.logInfoFiltered(TAG, "syncRoomsByMeetingID", "joinType = $joinType , meetingId = $meetingId")
            syncRoomsJoin(joinType, handle, listener, nfdUsage)
        }

        @JvmStatic
        fun syncRoomsByReserveId(reserveId: String, listener: SyncRoomsListener?, nfdUsage: NfdUsage) {
            if (PatchProxy.proxy(arrayOf<Any?>(reserveId, listener, nfdUsage), this, changeQuickRedirect, false, 390916).isSupported) {
                return
            }
            val joinType: JoinMeetingRequest.JoinType = JoinMeetingRequest.JoinType.JOIN_VC_VIA_RESERVE_ID
            val handle: JoinMeetingRequest.Handle = JoinMeetingRequest.Handle.Builder().reserveId(reserveId).build()
            VCLogHelper.logInfoFiltered(TAG, "syncRoomsByReserveId", "joinType = " + joinType + " , reserveId = " + reserveId)
            syncRoomsJoin(joinType, handle, listener, nfdUsage)
        }

        @JvmStatic
        fun syncRoomsByMeetingNumber(meetingNumber: String, listener: SyncRoomsListener?, nfdUsage: NfdUsage) {
            if (PatchProxy.proxy(arrayOf<Any?>(meetingNumber, listener, nfdUsage), this, changeQuickRedirect, false, 390923).isSupported) {
                return
            }
            val joinType: JoinMeetingRequest.JoinType = JoinMeetingRequest.JoinType.JOIN_VC_VIA_MEETING_NUMBER
            val handle: JoinMeetingRequest.Handle = JoinMeetingRequest.Handle.Builder().meetingNumber(meetingNumber).build()
            VCLogHelper.logInfoFiltered(TAG, "syncRoomsByMeetingNumber", "joinType = " + joinType + " , meetingNumber = " + meetingNumber)
            syncRoomsJoin(joinType, handle, listener, nfdUsage)
        }

        @JvmStatic
        fun syncRoomsJoin(joinType: JoinMeetingRequest.JoinType?, handle: JoinMeetingRequest.Handle?, listener: SyncRoomsListener?, usage: NfdUsage?) {
            if (PatchProxy.proxy(arrayOf<Any?>(joinType, handle, listener, usage), this, changeQuickRedirect, false, 390922).isSupported) {
                return
            }
            LocalShareManager.getInstance().setShareCodeCallback { success: Boolean, shareCode: String? ->
                if (success && !TextUtils.isEmpty(shareCode)) {
                    VCLogHelper.logInfoFiltered(TAG, "syncRoomsGenericJoin", "getShareCodeSuccess shareCode = $shareCode")
                    try {
                        listener?.onShareCodeReceived(shareCode)
                        getShareCodeInfo(buildGenericShareCodeRequest(shareCode, joinType, handle), listener)
                    } catch (e: JSONException) {
                        listener?.onShareCodeFailed()
                    }
                } else {
                    VCLogHelper.logInfoFiltered(TAG, "syncRoomsGenericJoin", "getShareCodeFailed")
                    listener?.onShareCodeFailed()
                }
                LocalShareManager.getInstance().setShareCodeCallback(null)
            }
            LocalShareManager.getInstance().requestShareCode(usage)
        }

        /** Opens the system settings where the microphone (used to hear rooms) is allowed. */
        @JvmStatic
        fun openSettings(activity: Activity?) = activity?.startActivity(android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, android.net.Uri.fromParts("package", activity.packageName, null)))

        @JvmStatic
        fun isRoomJoinTogetherEnabled(): Boolean {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 390915)
            if (result.isSupported) {
                // When the call is proxied, the proxy's result is cast to Boolean and returned
                // instead of the feature gate value.
                return result.result as Boolean
            }
            return FeatureGate.isEnabled("byteview.meeting.android.room_join_together")
        }

        @JvmStatic
        fun isEnableForPreview(previewDependency: PreviewDependency?): Boolean {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(previewDependency), this, changeQuickRedirect, false, 390924)
            if (result.isSupported) {
                return result.result as Boolean
            }
            // All five checks must hold. A null previewDependency passes the webinar and both type
            // checks but fails the E2EE check. For example, null gives true, true, true, true,
            // false, so the method returns false. A non-webinar, non-E2EE dependency whose preview
            // type is 4 or 7 is refused too.
            val FGEnable: Boolean = FeatureGate.isEnabled("byteview.meeting.android.room_join_together")
            val previewTypeEnable1: Boolean = previewDependency == null || !previewDependency.isWebinar()
            val previewTypeEnable2: Boolean = previewDependency == null || previewDependency.getPreviewType() != 4
            val previewTypeEnable3: Boolean = previewDependency == null || previewDependency.getPreviewType() != 7
            val previewE2EEEnable: Boolean = previewDependency != null && !previewDependency.isE2EE()
            VCLogHelper.logInfoFiltered(TAG, "isEnableForPreview", "fg = " + FGEnable + ", isNotWebinar = " + previewTypeEnable1 + ", previewTypeEnable = " + (previewTypeEnable2 && previewTypeEnable3) + ", isNotE2EE = " + previewE2EEEnable)
            return FGEnable && previewTypeEnable1 && previewTypeEnable2 && previewTypeEnable3 && previewE2EEEnable
        }

        @JvmStatic
        fun buildCalendarShareCodeRequest(shareCode: String?, uniqueId: String?): Function1<GetShareCodeInfoRequest.Builder, Unit> {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(shareCode, uniqueId), this, changeQuickRedirect, false, 390913)
            if (result.isSupported) {
                return result.result as Function1<GetShareCodeInfoRequest.Builder, Unit>
            }
            // The filter is built once, when this method runs, and is captured. The returned
            // function only copies shareCode, CALENDAR_JOIN and that filter into whichever builder
            // it receives.
            val calendarRoomBindFilter: CalendarRoomBindFilter = CalendarRoomBindFilter.Builder().uniqueId(uniqueId).build()
            return { builder ->
                builder.shareCode = shareCode
                builder.filterType = RoomBindFilterType.CALENDAR_JOIN
                builder.calendarFilter = calendarRoomBindFilter
            }
        }

        @JvmStatic
        fun buildGenericShareCodeRequest(shareCode: String?, joinType: JoinMeetingRequest.JoinType?, handle: JoinMeetingRequest.Handle?): Function1<GetShareCodeInfoRequest.Builder, Unit> {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(shareCode, joinType, handle), this, changeQuickRedirect, false, 390919)
            if (result.isSupported) {
                return result.result as Function1<GetShareCodeInfoRequest.Builder, Unit>
            }
            // Same shape as the calendar builder, but it uses GENERIC_JOIN and sets a
            // GenericRoomBindFilter made from joinType and handle on genericFilter instead of
            // calendarFilter.
            val genericRoomBindFilter: GenericRoomBindFilter = GenericRoomBindFilter.Builder().joinType(joinType).handle(handle).build()
            return { builder ->
                builder.shareCode = shareCode
                builder.filterType = RoomBindFilterType.GENERIC_JOIN
                builder.genericFilter = genericRoomBindFilter
            }
        }

        @JvmStatic
        fun releaseActivity(activity: Activity?) {
            if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 390926).isSupported) {
                return
            }
            // A null activity is ignored; a non-null one is passed to VcManager's releaseActivity.
            if (activity != null) {
                VcManager.getInstance().releaseActivity(activity)
            }
        }

        /**
         * 请求shareCode对应的信息
         */
        @JvmStatic
        fun getShareCodeInfo(builder: Function1<GetShareCodeInfoRequest.Builder, Unit>?, listener: SyncRoomsListener?) {
            if (PatchProxy.proxy(arrayOf<Any?>(builder, listener), this, changeQuickRedirect, false, 390918).isSupported) {
                return
            }
            VCLogHelper.logInfoFiltered(TAG, "getShareCodeInfoCall", "")
            // The builder function goes to ShareCodeInfoCall as given, possibly null. The
            // anonymous NetCallback forwards a success entity, which may be null, and maps any
            // error to onShareCodeInfoError without passing the NetError on.
            val call = ShareCodeInfoCall(builder)
            call.send(object : NetCallback<GetShareCodeInfoEntity> {
                override fun onSuccess(t: GetShareCodeInfoEntity?) {
                    // Inside the callback object, this is the callback itself, while
                    // changeQuickRedirect still resolves to the companion field.
                    if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 390909).isSupported) {
                        return
                    }
                    VCLogHelper.logInfoFiltered(TAG, "getShareCodeInfoCall", "success")
                    listener?.onShareCodeInfoReceived(t)
                }

                override fun onError(error: NetError?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(error), this, changeQuickRedirect, false, 390910).isSupported) {
                        return
                    }
                    VCLogHelper.logInfoFiltered(TAG, "getShareCodeInfoCall", "failed")
                    listener?.onShareCodeInfoError()
                }
            })
        }

        private const val TAG = "SyncRoomsHelper"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
