/*
 * Keeps the bookkeeping for remote RTC camera and screen-share streams and decides when, and at
 * what size, each one is subscribed. Streams come in through putStream and putScreenStream and are
 * indexed by rtc join id and by stream id. View requests go through subscribeStreamV2, which
 * merges all views watching one user into one mvpHelper.subscribe call at the largest requested
 * resolution. Screen off, voice mode and activity stop set flags that block new subscriptions, and
 * the resume paths replay parked entries or notify observers. The companion object holds a
 * process-wide surface view cache keyed by list position.
 */
package com.ss.android.vc.meeting.framework.meeting.rtcstream

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.core.util.Predicate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.ss.android.vc.common.lifecycle.ActivityTracker
import com.ss.android.vc.common.lifecycle.LifecycleState
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.common.utils.AssertUtils
import com.ss.android.vc.common.utils.DeviceUtils
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.dependency.ActivityProvider
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.framework.ui.StatusBarMetrics
import com.ss.android.vc.irtc.StreamDescription
import com.ss.android.vc.irtc.VcByteStream
import com.ss.android.vc.irtc.utils.RtcViewUtil
import com.ss.android.vc.meeting.bytertc.RtcEngine
import com.ss.android.vc.meeting.bytertc.ScreenStreamManager
import com.ss.android.vc.meeting.framework.manager.MeetingManager
import com.ss.android.vc.meeting.framework.meeting.DisplayMode
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import com.ss.android.vc.meeting.framework.meeting.rtcstream.aggregate.SubscribeProvider
import com.ss.android.vc.meeting.framework.meeting.rtcstream.extra.StreamExtraInfo
import com.ss.android.vc.meeting.framework.meeting.rtcstream.extra.VideoStreamListener
import com.ss.android.vc.meeting.module.multi.MultiMeetingSettings
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.meeting.module.receivescreen.view.ReceiveScreenView
import com.ss.android.vc.meeting.utils.FeatureGate
import com.ss.android.vc.meeting.utils.ParticipantUtil
import com.ss.android.vc.meeting.utils.VideoIndexUtil
import com.ss.android.vc.net.service.CopyTextureConfigService
import com.ss.android.vc.net.service.RtcRenderOptimizeService
import java.lang.ref.WeakReference

/**
 * Registered as a lifecycle observer for the meeting activity and as an app foreground/background
 * listener; each instance is tied to the MeetingInfo it is built with.
 */
class StreamManagerGlobal(private var meeting: MeetingInfo) : LifecycleEventObserver,
    ActivityProvider.AppStateListener {

    private val logTag: String = "StreamManagerGlobal"

    /**
     * Hash of the lifecycle owner seen at ON_CREATE. ON_DESTROY only clears state when the
     * destroyed owner has the same hash, so a late destroy of an older activity does not wipe
     * state that a newer one set up.
     */
    private var activityHash: Int = 0

    // 是否处于后台状态
    private var background: Boolean = false

    // 进入后台时的栈顶 activity
    private var topActivity: WeakReference<Activity>? = null

    /**
     * Set on ON_STOP when single instance mode is open and not a preview. Cleared on ON_CREATE,
     * ON_RESUME and ON_DESTROY. While it is set, subscribe requests are blocked except for the
     * global float window scene.
     */
    private var interceptSubscribe: Boolean = false

    // screen status
    private var screenOff: Boolean = false

    /**
     * Every real subscribe, release, lookup and count goes through this helper; the maps in this
     * class only record ids, parked requests and per-view requests.
     */
    private val mvpHelper = CalendarPushFlows(meeting.meetingContext as MeetingService)

    /**
     * Screen-share streams live in their own manager, apart from the camera streams in
     * streamsByRtcJoinId.
     */
    private var screenStreamManager = ScreenStreamManager()

    /**
     * Resolved lazily on first use. It can be null, and then every listener notification is
     * skipped by the safe calls.
     */
    private val rtcBillingEventManager: VideoStreamListener? by lazy {
        VideoStreamListener.getInstance()
    }

    /**
     * Kept in step with rtcJoinIdByStreamId by putStream and removeStreamMappings. A second put
     * for the same rtc join id replaces the stream.
     */
    private var streamsByRtcJoinId = HashMap<String, VcByteStream>()

    /**
     * Reverse index, filled only when the stream has a non-null stream id. For other streams
     * getRtcJoinId returns an empty string.
     */
    private var rtcJoinIdByStreamId = HashMap<String, String>()

    private val pendingStreamIds: HashSet<String> = HashSet()

    /**
     * Observers called on subscribe state changes. Those that also implement
     * SubscribeEventObserver get the dispatchSubscribeEvent events too.
     */
    private val observers: ArrayList<StreamObserver> = ArrayList()

    // 被拦截的订阅，等待恢复时重新订阅
    @JvmField
    val pendingStreams: HashMap<String, StreamInfo> = HashMap()

    /**
     * Each new manager asks the shared surface cache to re-enable itself; this has an effect only
     * when cache changes are allowed (see modifyCacheState).
     */
    init {
        modifyCacheState(false)
    }

    /**
     * Fixed to true. With this value subscribeStreamV2 proceeds, while subscribeStream and
     * unsubscribeStreams return immediately.
     */
    val aggregateSubscribe = true

    // userId -> 订阅该流的各个视图
    private val aggregateSubInfos = ArrayMap<String, MutableList<SubscribeInfo>>()
    /**
     * Weak refs to the activity decor view and the debug counter label added to it, so a destroyed
     * activity is not kept alive. Both are reset on ON_CREATE.
     */
    private var decorViewRef: WeakReference<ViewGroup>? = null
    private var debugTextRef: WeakReference<TextView>? = null

    /**
     * Builds the extra info sent when a parked request is resumed. If the stored size has a zero
     * side, updateSize is called again with the stream's first published size. For example, a
     * parked entry stored at 0x0 on a 1280x720 stream is recomputed against 1280x720.
     */
    private fun createStreamInfo(streamId: String, width: Int, height: Int, config: ResolutionConfig?): StreamExtraInfo {
        val rtcJoinId = getRtcJoinId(streamId)
        val extraInfo = StreamExtraInfo(width, height, rtcJoinId)
        if (extraInfo.subWidth == 0 || extraInfo.subHeight == 0) {
            val streamSize = getStreamSize(getStream(rtcJoinId))
            extraInfo.updateSize(width, height, streamSize.first, streamSize.second, config)
        }
        return extraInfo
    }

    /**
     * Takes the first stream description as the source size. A null stream or an empty description
     * list gives 1x1 rather than 0x0.
     */
    private fun getStreamSize(stream: VcByteStream?): Pair<Int, Int> {
        val descriptions: List<StreamDescription>? = stream?.descriptions
        if (descriptions.isNullOrEmpty()) {
            return Pair(1, 1)
        }
        val description = descriptions[0]
        return Pair(description.width, description.height)
    }

    /**
     * Size to request for one aggregated view, computed by FeatureGate from the view's current
     * size, the source size, the config and the orientation. A missing stream or target, or any
     * zero side in the result, gives 0x0.
     */
    private fun getSubscribeSize(stream: VcByteStream?, info: SubscribeInfo?): Pair<Int, Int> {
        if (stream == null || info == null) {
            return Pair(0, 0)
        }
        val streamSize = getStreamSize(stream)
        val newSize = FeatureGate.calculateSubscribeSize(
            info.subConfig,
            info.subView.width,
            info.subView.height,
            streamSize.first,
            streamSize.second,
            info.landscape
        )
        if (newSize.first != 0 && newSize.second != 0) {
            return Pair(newSize.first, newSize.second)
        }
        return Pair(0, 0)
    }

    /**
     * Legacy path. It copies every subscribed stream that matches the filter into pendingStreams,
     * then calls subscribe again with the mute argument set to true, so resumeSubscribeIfNeeded
     * can replay the entries later. While aggregateSubscribe is true it logs and returns first.
     */
    private fun unsubscribeStreams(reason: String, filter: (StreamInfo) -> Boolean) {
        if (aggregateSubscribe) {
            VCLogHelper.logInfo(logTag, "[unsubscribeAllStreams]", "$reason useAggregateSubscribe return")
            return
        }
        var found = false
        // 把符合条件的已订阅流放入待订阅表
        mvpHelper.iterateStreams(Predicate<StreamInfo> { info ->
            if (filter(info)) {
                pendingStreams[info.streamId] = info
                found = true
            }
            true
        })
        if (!found) {
            return
        }
        // Walks the whole pending table, including entries parked by earlier calls, not only this
        // call's matches.
        for (streamInfo in pendingStreams.values) {
            val sub = subscribeStreamInternal(
                streamInfo.streamId, streamInfo.videoIndex, false, true, isScreenSharingStream(streamInfo.streamId),
                streamInfo.displayWidth, streamInfo.displayHeight, streamInfo.resolution
            )
            VCLogHelper.logInfo(logTag, "[$reason]", "unsubscribe: ${streamInfo.streamId} $sub")
            if (sub) {
                val rtcJoinId = getRtcJoinId(streamInfo.streamId)
                val extraInfo = StreamExtraInfo(userId = rtcJoinId)
                notifyVideoStreamChanged(true, streamInfo.streamId, extraInfo)
            }
        }
        VCLogHelper.logInfo(
            logTag, "[$reason]", "unsubscribeAllStreams size: ${pendingStreams.size}"
        )
    }

    /**
     * Only observers that also implement SubscribeEventObserver receive the event; the safe cast
     * skips the others.
     */
    private fun dispatchSubscribeEvent(unsub: Boolean, event: SubscribeEventObserver.Event) {
        VCLogHelper.logInfo(
            logTag, "[dispatchSubscribeEvent]", "unsub = $unsub event = $event observers.size = ${observers.size}"
        )
        for (callback in observers) {
            (callback as? SubscribeEventObserver)?.onSubscribeEvent(unsub, event)
        }
    }

    /**
     * Callers pass their mute flag as unsub, so a muted subscribe is reported as an unsubscribe.
     * Width and height go to the listener only on a real subscribe.
     */
    private fun notifyVideoStreamChanged(
        unsub: Boolean,
        streamId: String,
        extraInfo: StreamExtraInfo
    ) {
        VCLogHelper.logInfo(
            logTag,
            "[notifyVideoStreamChanged]",
            "sub: " + !unsub + " streamId:" + streamId + " extraInfo: " + extraInfo
        )
        if (unsub) {
            getStreamListener()?.onStreamUnsubscribed(meeting.videoChat, streamId, extraInfo.userId)
        } else {
            getStreamListener()?.onStreamSubscribed(
                meeting.videoChat, streamId, extraInfo.userId, extraInfo.subWidth, extraInfo.subHeight
            )
        }
    }

    /**
     * Single funnel into mvpHelper.subscribe. The state argument carries the video index, and each
     * caller decides from the Boolean result whether to notify.
     */
    private fun subscribeStreamInternal(
        streamId: String?,
        state: Int,
        video: Boolean,
        audio: Boolean,
        isScreen: Boolean,
        width: Int,
        height: Int,
        config: ResolutionConfig?
    ): Boolean {
        return mvpHelper.subscribe(
            streamId,
            state,
            video,
            audio,
            isScreen,
            width,
            height,
            config
        )
    }

    /**
     * Registers a camera stream under its rtc join id and adds the reverse mapping when the stream
     * has a stream id.
     */
    fun putStream(rtcJoinId: String, stream: VcByteStream) {
        streamsByRtcJoinId[rtcJoinId] = stream
        if (stream.streamId != null) {
            rtcJoinIdByStreamId[stream.streamId] = rtcJoinId
        }
    }

    fun addPendingStreamId(streamId: String?) {
        if (streamId != null) {
            pendingStreamIds.add(streamId)
        }
    }

    /**
     * Returns the live map, not a copy, so callers see later changes and their own edits affect
     * this manager.
     */
    fun getStreams(): HashMap<String, VcByteStream> {
        return streamsByRtcJoinId
    }

    fun getStream(rtcJoinId: String): VcByteStream? {
        return streamsByRtcJoinId[rtcJoinId]
    }

    /**
     * Tears down a removed camera stream. It drops the id mappings; if a stream id is given, it
     * releases the stream in the helper, discards any parked request and reports it as
     * unsubscribed. It then forgets the aggregated view entries stored under the rtc join id and
     * refreshes the debug count.
     */
    fun onStreamRemoved(rtcJoinId: String?, streamInfo: String?) {
        VCLogHelper.logInfo(logTag, "[onStreamRemove]", "rtcJoinId = $rtcJoinId, streamInfo = $streamInfo")
        removePendingStreamId(rtcJoinId)
        removeStreamMappings(rtcJoinId, streamInfo)
        if (streamInfo != null) {
            releaseRtcStream(streamInfo)
            pendingStreams.remove(streamInfo)
            notifyVideoStreamRemoved(streamInfo, rtcJoinId ?: "")
        }
        aggregateSubInfos.remove(rtcJoinId)
        refreshDebugText()
    }

    fun removePendingStreamId(rtcJoinId: String?) {
        if (rtcJoinId != null) {
            pendingStreamIds.remove(rtcJoinId)
        }
    }

    /**
     * Both ids must be non-empty. If either one is missing, neither map is touched.
     */
    private fun removeStreamMappings(rtcJoinId: String?, streamInfo: String?) {
        if (!TextUtils.isEmpty(rtcJoinId) && !TextUtils.isEmpty(streamInfo)) {
            streamsByRtcJoinId.remove(rtcJoinId)
            rtcJoinIdByStreamId.remove(streamInfo)
        }
    }

    /**
     * Uses the same unsubscribed callback as a mute, with the rtc join id (empty when unknown) as
     * the device id.
     */
    private fun notifyVideoStreamRemoved(streamId: String, streamDeviceId: String) {
        VCLogHelper.logInfo(
            logTag,
            "[notifyVideoStreamRemoved]",
            "streamId:$streamId streamDeviceId: $streamDeviceId"
        )
        getStreamListener()?.onStreamUnsubscribed(meeting.videoChat, streamId, streamDeviceId)
    }

    private fun releaseRtcStream(streamInfo: String) {
        mvpHelper.release(streamInfo)
    }

    private fun getStreamListener(): VideoStreamListener? {
        return rtcBillingEventManager
    }

    // 取消该视图对流的订阅
    fun unsubscribeStreamV2(stream: VcByteStream?, host: View?, scene: StreamSpec.Scene): Boolean {
        // A null host cannot match any aggregated entry, so there is nothing to remove.
        if (host == null) {
            return false
        }
        // Passes unsub true and no config. subscribeStreamV2 then drops this host from the user's
        // list and resubscribes at the best remaining config, or mutes the stream when no view is
        // left.
        return subscribeStreamV2(stream, host, true, null, scene)
    }

    fun unsubscribeStreamV2ByRtcJoinId(rtcJoinId: String?, host: View?, scene: StreamSpec.Scene): Boolean {
        if (rtcJoinId == null) {
            return false
        }
        return unsubscribeStreamV2(getStream(rtcJoinId), host, scene)
    }

    /**
     * A null id returns false. An unknown id passes a null stream, which subscribeStreamV2
     * rejects.
     */
    fun subscribeStreamAggregateByRtcJoinId(
        rtcJoinId: String?,
        view: SubscribeProvider,
        unsub: Boolean,
        landscape: Boolean = false
    ): Boolean {
        if (rtcJoinId != null) {
            return subscribeStreamAggregate(getStream(rtcJoinId), view, unsub, landscape)
        }
        return false
    }

    /**
     * Reads the view, config and scene from the provider. The config is read only when
     * subscribing. A provider with no view returns false before any state changes.
     */
    fun subscribeStreamAggregate(
        stream: VcByteStream?,
        view: SubscribeProvider,
        unsub: Boolean,
        landscape: Boolean = false
    ): Boolean {
        val subscribeConfig = if (unsub) null else view.getSubscribeConfig()
        return subscribeStreamV2(stream, view.getSubscribeView() ?: return false, unsub, subscribeConfig, view.getSubscribeScene(), landscape)
    }

    /**
     * Legacy per-request subscribe. It maps scene and resolution through FeatureGate and picks
     * either a computed size (multi-resolution) or a video index. Then it either parks the request
     * in pendingStreams when blocked or subscribes directly. It returns false at once while
     * aggregateSubscribe is on.
     */
    fun subscribeStream(
        stream: VcByteStream?,
        scene: StreamSpec.Scene,
        resolution: StreamSpec.Resolution,
        mute: Boolean,
        viewWidth: Int = 0,
        viewHeight: Int = 0,
        landscape: Boolean = false
    ): Boolean {
        if (aggregateSubscribe) {
            return false
        }
        if (stream == null) {
            return false
        }
        // A mapping failure is logged and counted as a failed subscribe rather than thrown to the
        // caller.
        val mappedResolution = try {
            FeatureGate.mapResolution(scene, resolution)
        } catch (e: Exception) {
            VCLogHelper.logError(logTag, "subscribeStream", e.message)
            return false
        }
        val extraInfo = StreamExtraInfo(userId = stream.userId)
        var config: ResolutionConfig? = null
        var subWidth = 0
        var subHeight = 0
        var videoIndex = 0
        if (!mute) {
            val resolutionConfig = FeatureGate.getResolutionConfig(mappedResolution)
            config = resolutionConfig
            val multiRes = FeatureGate.isMultiResolutionEnabled()
            if (multiRes) {
                val streamSize = getStreamSize(stream)
                val newSize = FeatureGate.calculateResolutionSubscribeSize(
                    mappedResolution, viewWidth, viewHeight, streamSize.first, streamSize.second, landscape
                )
                subWidth = newSize.first
                subHeight = newSize.second
                // A single zero side becomes 0x0; for example, 640x0 is sent as 0x0.
                if (subWidth == 0 || subHeight == 0) {
                    subHeight = 0
                    subWidth = 0
                }
                extraInfo.updateSize(subWidth, subHeight, streamSize.first, streamSize.second, resolutionConfig)
                videoIndex = 0
            } else {
                videoIndex = VideoIndexUtil.getVideoIndex(stream, resolutionConfig.res)
            }
            VCLogHelper.logInfo(
                logTag,
                "[subscribeStream]",
                "multiRes = $multiRes userId = ${stream.userId} streamId = ${stream.streamId} $scene $resolution -> $mappedResolution view[$viewWidth x $viewHeight] subSize[$subWidth x $subHeight] res = ${resolutionConfig.res} fps = ${resolutionConfig.fps} videoIndex = $videoIndex isViewLandscape = $landscape"
            )
        }
        // A non-mute request is blocked in voice mode, when the screen is off, or while
        // intercepted, unless the scene is the global float window showing the current display
        // user. Mute requests always pass, so streams can still be stopped.
        if (!mute && (meeting.audioModeManager.isVoiceMode
                    || interceptSubscribe && (scene != StreamSpec.Scene.GLOBAL_FLOAT_WINDOW || stream.userId != getDisplayRtcJoinId())
                    || screenOff)
        ) {
            VCLogHelper.logInfo(
                logTag,
                "[subscribeStreamIntercept]",
                "userId = ${stream.userId}, streamId = ${stream.streamId}, scene = $scene, res = $mappedResolution, isCameraMute = $mute, resolutionIndex = $videoIndex, screenOff = $screenOff"
            )
            // 放入待订阅表，恢复后重新订阅
            var info = pendingStreams[stream.streamId]
            // The pending entry is created once and then overwritten, so only the latest blocked
            // request is replayed on resume.
            if (info == null) {
                info = StreamInfo(stream.streamId, mute, false, videoIndex)
                pendingStreams[stream.streamId] = info
            }
            info.video = false
            info.audio = mute
            info.videoIndex = videoIndex
            info.displayWidth = subWidth
            info.displayHeight = subHeight
            info.resolution = config
            return false
        }
        // A request that gets through replaces any parked request for the same stream.
        if (pendingStreams.remove(stream.streamId) != null) {
            VCLogHelper.logInfo(logTag, "[subscribeStream]", "remove ${stream.streamId}, pendingSize = ${pendingStreams.size}")
        }
        val sub = subscribeStreamInternal(stream.streamId, videoIndex, false, mute, false, subWidth, subHeight, config)
        if (sub) {
            VCLogHelper.logInfo(
                logTag,
                "[subscribeStreamUpdate]",
                "userId = ${stream.userId}, streamId = ${stream.streamId}, scene = $scene, $resolution -> $mappedResolution, mute = $mute, resolutionIndex = $videoIndex"
            )
            // Video-enabled is reported as !mute, and fps is reported as 0 when there is no
            // config, which only happens on mute.
            VideoStreamListenerHolder.reportRecvSetting(
                meeting.videoChat, !mute, stream.streamId, stream.userId, scene, mappedResolution,
                subWidth, subHeight, config?.fps ?: 0
            )
            notifyVideoStreamChanged(mute, stream.streamId, extraInfo)
        }
        return sub
    }

    /**
     * Screen-share variant with a fixed GRID_SHARE_SCREEN config. A non-mute request is blocked
     * when the screen is off, or while intercepted unless the display mode is WINDOW or
     * FAST_ENTRY. A blocked request with a stream id is parked with video index 0.
     */
    fun subscribeScreenStream(stream: VcByteStream?, isCameraMute: Boolean, viewWidth: Int, viewHeight: Int): Boolean {
        val streamId = stream?.streamId
        val config = FeatureGate.getResolutionConfig(StreamSpec.MultiResolution.GRID_SHARE_SCREEN)
        val streamInfo = StreamExtraInfo(userId = stream?.userId ?: "")
        if (!isCameraMute && (interceptSubscribe && meeting.displayMode != DisplayMode.WINDOW
                    && meeting.displayMode != DisplayMode.FAST_ENTRY || screenOff)
        ) {
            VCLogHelper.logInfo(
                logTag,
                "[subscribeScreenStreamIntercept]",
                "streamId = $streamId, isCameraMute = $isCameraMute, displayMode = ${meeting.displayMode}, screenOff = $screenOff"
            )
            // 放入待订阅表，恢复后重新订阅
            if (streamId != null) {
                var info = pendingStreams[streamId]
                if (info == null) {
                    info = StreamInfo(streamId, isCameraMute, false, 0)
                    pendingStreams[streamId] = info
                }
                info.video = false
                info.audio = isCameraMute
                info.videoIndex = 0
                info.resolution = config
            }
            return false
        }
        if (pendingStreams.remove(streamId) != null) {
            VCLogHelper.logInfo(logTag, "[subscribeScreenStream]", "remove $streamId, pendingSize = ${pendingStreams.size}")
        }
        var width = 0
        var height = 0
        val videoIndex: Int
        // With multi-resolution on, the index stays 0 and the computed size carries the choice.
        // Otherwise the index is picked from the stream for the config's res and the size stays
        // 0x0.
        if (FeatureGate.isMultiResolutionEnabled()) {
            val streamSize = getStreamSize(stream)
            val newSize = FeatureGate.calculateResolutionSubscribeSize(
                StreamSpec.MultiResolution.GRID_SHARE_SCREEN, viewWidth, viewHeight, streamSize.first, streamSize.second
            )
            width = newSize.first
            height = newSize.second
            if (width == 0 || height == 0) {
                height = 0
                width = 0
            }
            streamInfo.updateSize(width, height, streamSize.first, streamSize.second, config)
            videoIndex = 0
        } else {
            videoIndex = VideoIndexUtil.getVideoIndex(stream, config.res)
        }
        val subscribe = subscribeStreamInternal(streamId, videoIndex, false, isCameraMute, true, width, height, config)
        if (subscribe) {
            VCLogHelper.logInfo(
                logTag,
                "[subscribeScreenStream]",
                "streamId = $streamId, isCameraMute = $isCameraMute view[$viewWidth x $viewHeight] subSize[$width x $height] videoIndex = $videoIndex"
            )
            VideoStreamListenerHolder.reportRecvSetting(
                meeting.videoChat, !isCameraMute, stream?.streamId ?: "", stream?.userId ?: "",
                StreamSpec.Scene.SHARE_SCREEN, StreamSpec.MultiResolution.GRID_SHARE_SCREEN, width, height, config.fps
            )
            notifyVideoStreamChanged(isCameraMute, stream?.streamId ?: "", streamInfo)
        }
        return subscribe
    }

    fun putScreenStream(rtcJoinId: String?, stream: VcByteStream) {
        screenStreamManager.putStream(rtcJoinId, stream)
    }

    fun putScreenStreamMapping(rtcJoinId: String?, streamInfo: String?) {
        screenStreamManager.putStreamMapping(rtcJoinId, streamInfo)
    }

    /**
     * Returns whatever the screen manager maps for this id; isScreenSharingStream compares that
     * value with a stream id.
     */
    fun getScreenStreamIdByRtcJoinId(rtcJoinId: String?): String {
        return screenStreamManager.getStreamIdByRtcJoinId(rtcJoinId)
    }

    fun getScreenStream(rtcJoinId: String?): VcByteStream? {
        return screenStreamManager.getStream(rtcJoinId)
    }

    /**
     * Clears the screen mapping by setting it to null, then releases, un-parks and reports the
     * stream when a stream id is given. Unlike camera removal, it leaves aggregateSubInfos
     * untouched.
     */
    fun onScreenStreamRemoved(rtcJoinId: String?, streamInfo: String?) {
        VCLogHelper.logInfo(
            logTag,
            "[onScreenStreamRemove]",
            "rtcJoinId = $rtcJoinId, streamInfo = $streamInfo"
        )
        putScreenStreamMapping(rtcJoinId, null)
        if (streamInfo != null) {
            releaseRtcStream(streamInfo)
            pendingStreams.remove(streamInfo)
            notifyVideoStreamRemoved(streamInfo, rtcJoinId ?: "")
        }
    }

    // 通过 rtcJoinId 找到流ID
    fun getStreamId(rtcJoinId: String): String {
        // An unknown rtc join id, or a stream without a stream id, gives an empty string.
        val stream = streamsByRtcJoinId[rtcJoinId]
        return stream?.streamId ?: ""
    }

    /**
     * An empty string when unknown. Callers pass it on as the user id in notifications.
     */
    fun getRtcJoinId(streamId: String): String {
        return rtcJoinIdByStreamId[streamId] ?: ""
    }

    fun getStreamInfo(streamId: String?): StreamInfo? {
        return mvpHelper.getStreamInfo(streamId)
    }

    /**
     * Aggregate counterpart of unsubscribeStreams. It collects matching subscribed streams into a
     * local map, mutes each one through subscribeStreamInternal and reports those that succeed.
     * Nothing is parked in pendingStreams, so resumeSubscribeIfNeeded has nothing to replay for
     * them.
     */
    private fun unsubscribeStreamsV2(reason: String, filter: (StreamInfo) -> Boolean) {
        val map = HashMap<String, StreamInfo>()
        mvpHelper.iterateStreams(Predicate<StreamInfo> { info ->
            if (filter(info)) {
                map[info.streamId] = info
            }
            true
        })
        if (map.isEmpty()) {
            return
        }
        for (streamInfo: StreamInfo in map.values) {
            val sub =
                subscribeStreamInternal(
                    streamInfo.streamId, streamInfo.videoIndex, false, true, isScreenSharingStream(streamInfo.streamId),
                    streamInfo.displayWidth, streamInfo.displayHeight, streamInfo.resolution
                )
            VCLogHelper.logInfo(logTag, "[$reason]", "unsubscribe: ${streamInfo.streamId} $sub")
            if (sub) {
                val rtcJoinId = getRtcJoinId(streamInfo.streamId)
                val extraInfo = StreamExtraInfo(userId = rtcJoinId)
                notifyVideoStreamChanged(true, streamInfo.streamId, extraInfo)
            }
        }
        VCLogHelper.logInfo(logTag, "[$reason]", "unsubscribeAllStreamsV2 size: ${map.size}")
    }

    // 同一路流可被多个视图订阅，按其中最大分辨率的配置订阅；没有视图时取消订阅视频
    fun subscribeStreamV2(
        stream: VcByteStream?,
        host: View,
        unsub: Boolean,
        config: ResolutionConfig?,
        scene: StreamSpec.Scene = StreamSpec.Scene.UNKNOWN,
        landscape: Boolean = false
    ): Boolean {
        // Works only on the aggregate path. A null stream, or a stream without a user id, returns
        // false before any state changes.
        if (!aggregateSubscribe) {
            return false
        }
        if (stream == null) {
            return false
        }
        val userId = stream.userId ?: return false
        // Adding or updating a view is blocked when the screen is off, in voice mode, or while
        // intercepted for any scene other than the global float window. Blocked requests are not
        // parked. Removal is never blocked, so views can always detach.
        if (!unsub && (screenOff || meeting.audioModeManager.isVoiceMode
                    || (interceptSubscribe && scene != StreamSpec.Scene.GLOBAL_FLOAT_WINDOW))
        ) {
            VCLogHelper.logInfo(logTag, "[subscribeStreamV2]", "intercept $scene $userId screenOff = $screenOff")
            return false
        }
        if (!unsub) {
            // Subscribe calls are expected to bring a config with positive res. A null config that
            // gets past this check is replaced by ResolutionConfig() below.
            AssertUtils.assertTrue(
                config != null && config.res > 0,
                "subscribe config is invalid $userId ${host.javaClass.simpleName}@${host.hashCode()} ${config?.res} $scene"
            )
        }
        val oldList = aggregateSubInfos[userId]
        val newList: MutableList<SubscribeInfo>
        if (unsub) {
            // Removing a view for an unknown user, or a host that is not in the list, returns
            // false and leaves the subscription as it is.
            newList = oldList ?: return false
            var found = false
            for (info in newList) {
                if (info.subView == host) {
                    // The removal inside the for loop is followed at once by break, so the
                    // iterator is not advanced after the list changes.
                    newList.remove(info)
                    VCLogHelper.logInfo(
                        logTag, "[subscribeStreamV2]",
                        "remove $userId ${host.javaClass.simpleName}@${host.hashCode()} res:${info.subConfig.res} scene:$scene config.size:${newList.size}"
                    )
                    found = true
                    break
                }
            }
            if (!found) {
                return false
            }
            // When the last view leaves, the user key is removed and the debug count drops. The
            // call below then sees an empty list and mutes the stream.
            if (newList.isEmpty()) {
                aggregateSubInfos.remove(userId)
            }
        } else {
            // The first view for a user creates the list and stores it in the map.
            newList = oldList ?: ArrayList<SubscribeInfo>().also {
                aggregateSubInfos[userId] = it
            }
            var found = false
            for (info in newList) {
                if (info.subView == host) {
                    // 配置与尺寸都未变化时不重复订阅
                    if (info.subConfig == config && info.landscape == landscape && info.viewWidth == host.width && info.viewHeight == host.height) {
                        return false
                    }
                    VCLogHelper.logInfo(
                        logTag, "[subscribeStreamV2]",
                        "update $userId ${host.javaClass.simpleName}@${host.hashCode()} res:${config?.res} ${info.subConfig.res} scene:$scene size:${host.width}x${host.height} ${info.viewWidth}x${info.viewHeight} landscape:$landscape ${info.landscape}"
                    )
                    info.subConfig = config ?: ResolutionConfig()
                    info.landscape = landscape
                    info.viewWidth = host.width
                    info.viewHeight = host.height
                    found = true
                    break
                }
            }
            if (!found) {
                val subConfig = config ?: ResolutionConfig()
                newList.add(SubscribeInfo(host, subConfig, landscape, host.width, host.height))
                VCLogHelper.logInfo(
                    logTag, "[subscribeStreamV2]",
                    "add $userId ${host.javaClass.simpleName}@${host.hashCode()} res:${config?.res} scene:$scene config.size:${newList.size}"
                )
            }
        }
        // The target is the entry with the largest res; on a tie the earliest entry wins. For
        // example, views at res 360 and 720 give a 720 subscription, and after the 720 view leaves
        // the next call drops it to 360.
        var target: SubscribeInfo? = null
        for (info in newList) {
            if (target == null || target.subConfig.res < info.subConfig.res) {
                target = info
            }
        }
        // There is no target only when the list is empty after a removal. The stream is then muted
        // with size 0x0 and no config.
        val mute = target == null
        val newSize = getSubscribeSize(stream, target)
        val subWidth = newSize.first
        val subHeight = newSize.second
        // The video index is always 0 on this path; the size and config carry the choice.
        val sub = subscribeStreamInternal(stream.streamId, 0, false, mute, false, subWidth, subHeight, target?.subConfig)
        if (sub) {
            VCLogHelper.logInfo(
                logTag, "[subscribeStreamV2]",
                "success $userId mute:$mute subWidth:$subWidth subHeight:$subHeight configRes:${target?.subConfig?.res} aggregateSubInfo.size:${aggregateSubInfos.size} scene:$scene landscape:$landscape"
            )
            val extraInfo = StreamExtraInfo(userId = stream.userId)
            // Sizes are attached only on a real subscribe. A mute is reported with just the user
            // id.
            if (!mute) {
                val streamSize = getStreamSize(stream)
                extraInfo.updateSize(subWidth, subHeight, streamSize.first, streamSize.second, target?.subConfig)
            }
            notifyVideoStreamChanged(mute, stream.streamId, extraInfo)
            refreshDebugText()
        }
        return sub
    }

    // 调试用，显示当前聚合订阅的流数量
    private fun refreshDebugText() {
        // Works only in aggregate mode with debug settings on and a decor view held. It adds a red
        // label below the status bar once, then shows how many users have view subscriptions.
        // Otherwise it hides the label if one exists.
        if (aggregateSubscribe && MultiMeetingSettings.isDebugEnabled()) {
            val rootView = decorViewRef?.get()
            if (rootView != null) {
                if (debugTextRef == null) {
                    val textView = TextView(rootView.context)
                    textView.textSize = 18f
                    textView.setTextColor(Color.RED)
                    val params = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    params.topMargin = DeviceUtils.getStatusBarHeight()
                    rootView.addView(textView, params)
                    debugTextRef = WeakReference(textView)
                }
                debugTextRef?.get()?.let { ViewUtils.show(it) }
                debugTextRef?.get()?.text = "subscribeVideoStreams: ${aggregateSubInfos.size}"
            }
        } else {
            debugTextRef?.get()?.let { ViewUtils.hide(it) }
        }
    }

    fun subscribeStreamV2ByRtcJoinId(
        rtcJoinId: String?,
        host: View?,
        unsub: Boolean,
        config: ResolutionConfig?,
        scene: StreamSpec.Scene,
        landscape: Boolean
    ): Boolean {
        // Both an id and a host are needed; if either is null it returns false without looking
        // anything up.
        return if (rtcJoinId != null && host != null) {
            subscribeStreamV2(getStream(rtcJoinId), host, unsub, config, scene, landscape)
        } else {
            false
        }
    }

    fun bindScreenView(surfaceView: View?, userId: String?) {
        // Tags the view with the user id, hands it to RtcEngine as a screen view and registers it
        // with the render view manager. A null view or user id does nothing.
        if (surfaceView != null && userId != null) {
            surfaceView.tag = userId
            RtcEngine.getInstance().setScreenView(surfaceView, true)
            meeting.renderViewManager.bindScreenView(surfaceView, userId)
        }
    }

    /**
     * Tags the view with the user id, picks its render mode, registers it with renderViewManager
     * and rounds its corners.
     */
    fun bindViewToStream(surfaceView: View?, userId: String?) {
        if (surfaceView == null || userId == null) {
            return
        }

        surfaceView.tag = userId
        bindPadRender(surfaceView)

        meeting.renderViewManager.bindView(surfaceView, userId)
        RtcViewUtil.setCornerRadius(
            surfaceView,
            StatusBarMetrics.getVideoRadius()
        )
    }

    /**
     * Needs texture render support. DeviceUtils.lowEndRenderEnabled is a global switch that turns
     * on the first time a low-end device with texture support is seen; nothing here turns it off.
     * While it is off the view's render mode is not set. Once it is on, low-end non-pad devices
     * get mode 0 and all others get mode 1.
     */
    private fun bindPadRender(surfaceView: View?) {
        if (!DeviceUtils.isTextureRenderSupported()) {
            return
        }
        if (!DeviceUtils.lowEndRenderEnabled) {
            if (DeviceUtils.isTextureRenderSupported() && DeviceUtils.isLowEndDevice()) {
                DeviceUtils.lowEndRenderEnabled = true
            }
            if (!DeviceUtils.lowEndRenderEnabled) {
                return
            }
        }

        if (surfaceView != null) {
            if (DeviceUtils.isTextureRenderSupported() && DeviceUtils.isLowEndDevice() && !DeviceUtils.isPad()) {
                RtcEngine.getInstance().setRenderMode(surfaceView, 0)
            } else {
                RtcEngine.getInstance().setRenderMode(surfaceView, 1)
            }
        }
    }

    fun setRenderOption(enable: Boolean, surfaceView: View?, extraInfo: String?) {
        RtcEngine.getInstance().setRenderOption(enable, surfaceView, extraInfo)
    }

    fun removeSurfaceView(view: View?) {
        if (view == null) {
            return
        }
        meeting.renderViewManager.removeView(view)
    }

    override fun onAppLifecycleChanged(oldState: LifecycleState, newState: LifecycleState) {
        // On going to background, keeps a weak ref to the top activity at that moment; on coming
        // to the foreground, the ref is cleared.
        val bg = !newState.isForeground
        background = bg
        topActivity = null
        if (bg) {
            topActivity = WeakReference(ActivityTracker.getTopActivity())
        }
        VCLogHelper.logInfo(
            logTag,
            "[onAppLifecycleChanged]",
            "isBackground:$background, topAct:${topActivity?.get()}"
        )
    }

    fun addStreamAggregateCallback(observer: StreamObserver) {
        // A repeated registration of the same observer is ignored.
        if (!observers.contains(observer)) {
            observers.add(observer)
        }
    }

    fun removeStreamAggregateCallback(observer: StreamObserver) {
        observers.remove(observer)
    }

    fun hasSubVideoStream(): Boolean {
        // Always false in voice mode. Otherwise true if any helper stream other than the current
        // screen share has its audio flag set (the predicate returns false after the first hit),
        // or if any non-share request is parked.
        var sub = false
        val voiceMode = meeting.audioModeManager.isVoiceMode
        if (!voiceMode) {
            mvpHelper.iterateStreams(Predicate<StreamInfo> { info ->
                if (info.audio && !isScreenSharingStream(info.streamId)) {
                    sub = true
                    false
                } else {
                    true
                }
            })
            if (!sub) {
                for (streamInfo: StreamInfo in pendingStreams.values) {
                    if (!isScreenSharingStream(streamInfo.streamId)) {
                        sub = true
                        break
                    }
                }
            }
        }
        VCLogHelper.logInfo(logTag, "[hasSubVideoStream]", "voice = $voiceMode, ret = $sub")
        return sub
    }

    fun hasSubScreenStream(): Boolean {
        // The same scan, limited to the current screen-share stream. Parked entries are not
        // counted.
        var sub = false
        mvpHelper.iterateStreams(Predicate<StreamInfo> { info ->
            if (info.audio && isScreenSharingStream(info.streamId)) {
                sub = true
                false
            } else {
                true
            }
        })
        VCLogHelper.logInfo(logTag, "[hasSubScreenStream]", "ret = $sub")
        return sub
    }

    // 进入语音模式，取消订阅除共享流外的视频流
    fun enableVoiceMode() {
        // The aggregate path mutes every non-share stream and then forgets all view lists, so
        // later view subscribes start from empty lists.
        if (aggregateSubscribe) {
            unsubscribeStreamsV2("onVoiceMode") { streamInfo: StreamInfo ->
                !isScreenSharingStream(
                    streamInfo.streamId
                )
            }
            aggregateSubInfos.clear()
            refreshDebugText()
        } else {
            unsubscribeStreams("onVoiceMode") { streamInfo: StreamInfo ->
                !isScreenSharingStream(
                    streamInfo.streamId
                )
            }
        }
        // Observers are told after the state has changed; then the voice-mode event is sent.
        notifyObservers()
        dispatchSubscribeEvent(true, SubscribeEventObserver.Event.ON_VOICE_MODE_ON)
    }

    fun notifyObservers() {
        // Calls each registered observer in registration order.
        for (observer in observers) {
            observer.onSubscribeStateChanged()
        }
    }

    // 切换回视频
    fun disableVoiceMode() {
        // Aggregate mode leaves resubscribing to the observers, while legacy mode replays
        // pendingStreams.
        if (aggregateSubscribe) {
            notifyObservers()
        } else {
            resumeSubscribeIfNeeded()
        }
        dispatchSubscribeEvent(false, SubscribeEventObserver.Event.ON_VOICE_MODE_OFF)
    }

    fun setScreenInteractive(interactive: Boolean) {
        // Acts only when screenOff actually changes. Turning the screen off calls
        // unsubscribeStreams, which returns early in aggregate mode, so there the screenOff check
        // in subscribeStreamV2 does the blocking. Turning it on replays parked entries.
        if (screenOff == !interactive) {
            return
        }
        VCLogHelper.logInfo(logTag, "[setScreenInteractive]", "active = $interactive")
        screenOff = !interactive
        if (screenOff) {
            // unsubscribe all
            unsubscribeStreams("onScreenOff") { true }
            dispatchSubscribeEvent(true, SubscribeEventObserver.Event.ON_SCREEN_OFF)
            return
        }
        resumeSubscribeIfNeeded()
        dispatchSubscribeEvent(false, SubscribeEventObserver.Event.ON_SCREEN_ON)
    }

    // 恢复被拦截的订阅；语音模式或小窗时只恢复共享流或当前显示的流
    private fun resumeSubscribeIfNeeded(): Boolean {
        // Returns false when nothing is parked, or in window modes when no share or display entry
        // is found. Otherwise it returns true, even if no subscribe succeeded. ON_RESUME uses the
        // result to decide whether to notify observers.
        val pendingSize = pendingStreams.size
        if (pendingSize == 0) {
            return false
        }
        val voiceMode = meeting.audioModeManager.isVoiceMode
        VCLogHelper.logInfo(logTag, "[resumeSubscribeIfNeed]", "displayMode = ${meeting.displayMode} isVoiceMode = $voiceMode pendingSize = $pendingSize")
        val streamId = getStreamId(getDisplayRtcJoinId())
        var displayStream: StreamInfo? = null
        var shareStream: StreamInfo? = null
        // One pass that remembers the entry for the current display stream and stops at the first
        // screen-share entry.
        for (curStream in pendingStreams.values) {
            if (curStream.streamId == streamId) {
                displayStream = curStream
                continue
            }
            if (isScreenSharingStream(curStream.streamId)) {
                shareStream = curStream
                break
            }
        }
        // In voice mode only the share stream is resumed and removed from the table; every other
        // entry stays parked.
        if (voiceMode && shareStream != null) {
            val sub = subscribeStreamInternal(shareStream.streamId, shareStream.videoIndex, shareStream.video, shareStream.audio, true, shareStream.displayWidth, shareStream.displayHeight, shareStream.resolution)
            pendingStreams.remove(shareStream.streamId)
            if (sub) {
                notifyVideoStreamChanged(
                    shareStream.audio, shareStream.streamId,
                    createStreamInfo(shareStream.streamId, shareStream.displayWidth, shareStream.displayHeight, shareStream.resolution)
                )
            }
            VCLogHelper.logInfo(logTag, "[resumeSubscribeIfNeed]", "sub = $sub, streamId = ${shareStream.streamId}, subSize[${shareStream.displayWidth} x ${shareStream.displayHeight}] videoIndex = ${shareStream.videoIndex}")
        } else if (!voiceMode) {
            // In full-screen display modes every parked entry is replayed with its stored index,
            // flags, size and config, and then the table is cleared.
            if (meeting.displayMode != DisplayMode.WINDOW && meeting.displayMode != DisplayMode.FAST_ENTRY) {
                for (streamInfo: StreamInfo in pendingStreams.values) {
                    val sub = subscribeStreamInternal(streamInfo.streamId, streamInfo.videoIndex, streamInfo.video, streamInfo.audio, isScreenSharingStream(streamInfo.streamId), streamInfo.displayWidth, streamInfo.displayHeight, streamInfo.resolution)
                    if (sub) {
                        notifyVideoStreamChanged(streamInfo.audio, streamInfo.streamId, createStreamInfo(streamInfo.streamId, streamInfo.displayWidth, streamInfo.displayHeight, streamInfo.resolution))
                    }
                    VCLogHelper.logInfo(logTag, "[resumeSubscribeIfNeed]", "sub = $sub, streamId = ${streamInfo.streamId}, subSize[${streamInfo.displayWidth} x ${streamInfo.displayHeight}] videoIndex = ${streamInfo.videoIndex}")
                }
                pendingStreams.clear()
                notifyObservers()
            } else {
                // 小窗时优先订阅共享流，其次是当前显示的流
                val streamInfo = shareStream ?: displayStream ?: return false
                // The screen flag is true only when the share entry was chosen, and only that one
                // entry leaves the table.
                val sub = subscribeStreamInternal(streamInfo.streamId, streamInfo.videoIndex, streamInfo.video, streamInfo.audio, streamInfo == shareStream, streamInfo.displayWidth, streamInfo.displayHeight, streamInfo.resolution)
                pendingStreams.remove(streamInfo.streamId)
                if (sub) {
                    notifyVideoStreamChanged(
                        streamInfo.audio, streamInfo.streamId,
                        createStreamInfo(streamInfo.streamId, streamInfo.displayWidth, streamInfo.displayHeight, streamInfo.resolution)
                    )
                }
                VCLogHelper.logInfo(logTag, "[resumeSubscribeIfNeed]", "sub = $sub, streamId = ${streamInfo.streamId}, subSize[${streamInfo.displayWidth} x ${streamInfo.displayHeight}] videoIndex = ${streamInfo.videoIndex}")
            }
        }
        return true
    }

    /**
     * Runs only for MEET meetings. It keeps the display stream when self-sharing or when focus is
     * invalid; otherwise it keeps the focus user's stream, falling back to the default id. All
     * other non-share streams are parked. It returns true for any MEET meeting, even when nothing
     * matched.
     */
    private fun unsubscribeAllStreamsIfCan(): Boolean {
        if (meeting.meetingType == VideoChat.Type.MEET) {
            val focusRtcJoinId =
                if (!TextUtils.isEmpty(meeting.meetingData.focusRtcJoinId)) meeting.meetingData.focusRtcJoinId
                else meeting.meetingData.defaultRtcJoinId
            val displayRtcJoinId = getDisplayRtcJoinId()
            val keepStreamId = getStreamId(
                if (meeting.meetingData.isSelfSharing || !meeting.focusState.isFocusValid) displayRtcJoinId else focusRtcJoinId
            )
            unsubscribeStreams("onActivityStop") { streamInfo: StreamInfo ->
                streamInfo.streamId != keepStreamId && !isScreenSharingStream(streamInfo.streamId)
            }
            return true
        }
        return false
    }

    fun getDisplayRtcJoinId(): String {
        // Starts from the active speaker and switches to the spotlight participant when spotlight
        // is on and that participant is found. If the result equals the locked id, the view mode
        // holder's locked participant wins. For example, speaker A with spotlight on B gives B; if
        // B is also the locked id and a locked participant exists, that participant's id is
        // returned.
        var rtcJoinId: String = meeting.meetingData.activeSpeakerRtcJoinId

        // 被 spotlight 时显示焦点用户
        if (meeting.meetingState.spotlightState.isSpotlightOn) {
            val spotlightParticipant =
                meeting.participantManager
                    .participantStore
                    .findParticipant(meeting.meetingState.spotlightState.spotlightParticipantId)
            rtcJoinId = spotlightParticipant?.rtcJoinId ?: rtcJoinId
        }

        val lockedRtcJoinId = ParticipantUtil.getLockedRtcJoinId(meeting)
        if (TextUtils.equals(rtcJoinId, lockedRtcJoinId)) {
            val viewModeHolder = meeting.viewModeHolder
            val participant = viewModeHolder?.lockedParticipant
            if (participant != null) {
                rtcJoinId = participant.rtcJoinId
            }
        }
        return rtcJoinId
    }

    fun isScreenSharingStream(streamId: String?): Boolean {
        // Always false while no screen share is active. Otherwise it compares the given id with
        // the stream id mapped for the sharer's rtc join id.
        if (!meeting.meetingState.screenShareState.isSharingScreen) {
            return false
        }
        return TextUtils.equals(getScreenStreamIdByRtcJoinId(meeting.meetingData.shareScreenRtcJoinId), streamId)
    }

    fun destroy() {
        VCLogHelper.logInfo(
            logTag,
            "[destroy]",
            "hash = $this, name = ${Thread.currentThread().name}"
        )
        // Runs the same teardown as release; pendingStreams and aggregateSubInfos are kept.
        release()
    }

    // 释放资源
    private fun release() {
        // Clears the stream maps, the screen manager, the id set and the shared surface cache
        // (without force), then tells the listener that all streams are released. The helper
        // state, pendingStreams and aggregateSubInfos are left alone here.
        VCLogHelper.logInfo(logTag, "[release]", "")
        streamsByRtcJoinId.clear()
        rtcJoinIdByStreamId.clear()
        screenStreamManager.clear()
        pendingStreamIds.clear()
        clearSurfaces()
        notifyStreamsStopped()
    }

    fun clearWhenMoveToWaiting() {
        VCLogHelper.logInfo(logTag, "[clearWhenMoveToWaiting]", "hash = $this, name = ${Thread.currentThread().name}")
        // Does the full release, then also clears the helper, parked requests and view lists, so
        // nothing from before the move to waiting can be replayed.
        release()
        mvpHelper.clear()
        pendingStreams.clear()
        aggregateSubInfos.clear()
    }

    private fun notifyStreamsStopped() {
        getStreamListener()?.onStreamsReleased(meeting.videoChat)
    }

    fun getStreamCount(): Int {
        // Counts what the helper holds as subscribed, not the entries in the aggregate view lists.
        return mvpHelper.getSubscribedCount()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Single instance mode is read fresh on each event, because the stop and destroy branches
        // depend on it.
        val singleInstanceOpen = meeting.meetingContext
            .instanceModeManager
            .isSingleInstanceOpen
        VCLogHelper.logInfo(
            logTag,
            "[onStateChanged]",
            "source = $source event = $event mInterceptSubscribe = $interceptSubscribe singleInstanceOpen = $singleInstanceOpen"
        )
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // Binds this manager to a new activity: it stores the activity hash, lifts
                // interception and points the debug label at the new decor view. The old label ref
                // is dropped, so a new label is created.
                activityHash = source.hashCode()
                interceptSubscribe = false
                decorViewRef = WeakReference<ViewGroup>((source as? Activity)?.window?.decorView as? ViewGroup)
                debugTextRef = null
            }

            Lifecycle.Event.ON_RESUME -> {
                // Interception is lifted before resuming, so replayed subscribes are not blocked
                // again. Observers are notified when nothing was resumed or in single instance
                // mode. The resume event is sent only if interception had been on.
                val wasIntercepted = interceptSubscribe
                interceptSubscribe = false
                meeting.pageLifecycleHandler?.onResume()
                if (!resumeSubscribeIfNeeded() || singleInstanceOpen) {
                    notifyObservers()
                }
                if (wasIntercepted) {
                    dispatchSubscribeEvent(false, SubscribeEventObserver.Event.ON_ACTIVITY_RESUME)
                }
            }

            Lifecycle.Event.ON_PAUSE -> {
                meeting.pageLifecycleHandler?.onPause()
            }

            Lifecycle.Event.ON_STOP -> {
                // Skipped for previews and outside single instance mode. In aggregate mode it only
                // turns interception on. On the legacy path, interception is on only when
                // unsubscribeAllStreamsIfCan parked streams for a MEET meeting.
                if (!meeting.isPreview && singleInstanceOpen) {
                    interceptSubscribe = aggregateSubscribe || unsubscribeAllStreamsIfCan()
                    dispatchSubscribeEvent(true, SubscribeEventObserver.Event.ON_ACTIVITY_STOP)
                }
            }

            Lifecycle.Event.ON_DESTROY -> {
                // Only the activity that made the last ON_CREATE clears state. Parked entries
                // survive a destroy while the screen is off, so they can still be replayed when it
                // turns back on.
                interceptSubscribe = false
                if (activityHash == source.hashCode()) {
                    if (!singleInstanceOpen) {
                        unsubscribeAllStreamsIfCan()
                    }
                    if (!screenOff) {
                        VCLogHelper.logError(
                            logTag,
                            "[ON_DESTROY]",
                            "clear pendingStreamMap, size = ${pendingStreams.size}"
                        )
                        pendingStreams.clear()
                    }
                }
            }

            else -> {
            }
        }
    }

    /**
     * One view's request for a user's stream. The view size is stored at subscribe time to detect
     * changes, while getSubscribeSize reads the live view size.
     */
    class SubscribeInfo(
        val subView: View,
        var subConfig: ResolutionConfig,
        var landscape: Boolean,
        var viewWidth: Int,
        var viewHeight: Int
    )

    /**
     * Process-wide surface cache shared by all managers. Pool and position access in
     * acquireSurface, recycleSurface and clearSurfaces is synchronized on the companion object.
     */
    companion object {
        private const val rendererType = "SurfaceCachePool"

        /**
         * Maps a list position to its view; acquireSurface also adds every view it binds here to
         * surfacePool.
         */
        private val surfaceByPosition = SparseArray<View>()

        /**
         * All cached views, bound or free. It is created on the first cached acquire and set to
         * null by a full clear.
         */
        private var surfacePool: ArrayList<View>? = null

        val unifiedRenderEnable = if (DeviceUtils.isPad()) CopyTextureConfigService.padUnifiedRender() else CopyTextureConfigService.mobileUnifiedRender()

        val galleryUnifiedRenderEnable = if (DeviceUtils.isPad()) CopyTextureConfigService.padGalleryUnifiedRender() else CopyTextureConfigService.mobileGalleryUnifiedRender()

        // 仅在未开启统一渲染的 Pad 上缓存 surface
        private val cacheSurfaceViewEnable =
            !unifiedRenderEnable && !galleryUnifiedRenderEnable && DeviceUtils.isPad() && CopyTextureConfigService.cacheSurfaceView()

        /**
         * Current cache switch. It can only be turned back on up to the configured
         * cacheSurfaceViewEnable.
         */
        private var cacheEnable = cacheSurfaceViewEnable

        init {
            VCLogHelper.logInfo(
                rendererType,
                "[init]",
                "cacheEnable = $cacheEnable unifiedRenderEnable = $unifiedRenderEnable"
            )
        }

        @JvmStatic
        fun initCache() {
        }

        @JvmStatic
        fun modifyCacheState(shouldDisableCache: Boolean) {
            // Has an effect only when caching is configured and the service allows changes.
            // Disabling drops the position bindings but keeps the pool; enabling restores the
            // configured value.
            if (cacheSurfaceViewEnable && CopyTextureConfigService.modifyCache()) {
                VCLogHelper.logInfo(
                    rendererType,
                    "[modifyCacheState]",
                    "disable = $shouldDisableCache"
                )
                if (shouldDisableCache) {
                    cacheEnable = false
                    surfaceByPosition.clear()
                } else {
                    cacheEnable = cacheSurfaceViewEnable
                }
            }
        }

        private fun createSurfaceHolder(): View {
            // Uses the service's surface-or-texture choice and the standard video corner radius.
            val surface: View =
                RtcEngine.getInstance()
                    .createRenderView(RtcRenderOptimizeService.getInstance().isUseSurfaceView())
            RtcViewUtil.setCornerRadius(
                surface,
                StatusBarMetrics.getVideoRadius()
            )
            return surface
        }

        @JvmStatic
        fun createVideoViewSurface(): View {
            // Gets a large outer corner radius and an inner video radius.
            val videoView: View = RtcEngine.getInstance()
                .createVideoView(RtcRenderOptimizeService.getInstance().isUseSurfaceView(), false)
            RtcViewUtil.setCornerRadius(
                videoView,
                StatusBarMetrics.getLargeRadius()
            )
            RtcViewUtil.setInnerCornerRadius(
                videoView,
                StatusBarMetrics.getVideoRadius()
            )
            return videoView
        }

        @JvmStatic
        fun createVideoView(meeting: MeetingInfo): ReceiveScreenView {
            val videoView: View =
                RtcEngine.getInstance()
                    .createRenderView(RtcRenderOptimizeService.getInstance().isUseSurfaceView())
            RtcViewUtil.setCornerRadius(
                videoView,
                StatusBarMetrics.getVideoRadius()
            )
            return RtcEngine.getInstance().newGestureViewWrapper(videoView, meeting)
        }

        @JvmStatic
        fun createReceiveScreenView(meeting: MeetingInfo): ReceiveScreenView {
            // Always asks RtcEngine for createRenderView(false), whatever the service setting,
            // before wrapping the view for gestures.
            val videoView: View =
                RtcEngine.getInstance().createRenderView(false)
            RtcViewUtil.setCornerRadius(
                videoView,
                StatusBarMetrics.getVideoRadius()
            )
            return RtcEngine.getInstance().newGestureViewWrapper(videoView, meeting)
        }

        fun createPlainSurface(): View {
            val surface: View =
                RtcEngine.getInstance()
                    .createRenderView(false)
            RtcViewUtil.setCornerRadius(
                surface,
                StatusBarMetrics.getVideoRadius()
            )
            return surface
        }

        @JvmStatic
        fun createSurfaceWithoutCache(): View {
            val surfaceView = createSurfaceHolder()
            VCLogHelper.logInfo(
                rendererType,
                "[createSurfaceWithoutCache]",
                "${surfaceView.hashCode()} is created"
            )
            return surfaceView
        }

        @JvmStatic
        fun moveSurface(from: Int, to: Int) {
            // Moves the binding at from to to and shifts the bindings in between one step toward
            // from, like moving an item in a list. For example, A,B,C,D at 0..3 with from=1, to=3
            // gives A,C,D,B, and from=3, to=1 gives A,D,B,C. A gap is copied as null.
            if (from < to) {
                val fromView = surfaceByPosition.get(from)
                for (i in from until to) {
                    surfaceByPosition.put(i, surfaceByPosition.get(i + 1))
                }
                surfaceByPosition.put(to, fromView)
            } else if (from > to) {
                val fromView = surfaceByPosition.get(from)
                for (i in from downTo to + 1) {
                    surfaceByPosition.put(i, surfaceByPosition.get(i - 1))
                }
                surfaceByPosition.put(to, fromView)
            }
        }

        @JvmStatic
        val isCacheEnabled: Boolean
            get() = cacheEnable

        @JvmStatic
        fun acquireSurface(position: Int): View {
            // Without the cache, each call creates a new view.
            if (!cacheEnable) {
                val surfaceView = createSurfaceHolder()
                VCLogHelper.logInfo(
                    rendererType,
                    "[createSurface]",
                    "pos = $position, ${surfaceView.hashCode()} cache disable"
                )
                return surfaceView
            }
            return synchronized(this) {
                if (surfacePool == null) {
                    surfacePool = ArrayList()
                }
                val view: View
                // For a non-negative position it returns the view already bound there, else the
                // first pool view bound to no position, else a new view, and records the binding.
                // A negative position takes the last pool view, or a new one when the pool is
                // empty.
                if (position >= 0) {
                    // 优先复用该位置已绑定的 surface，其次是池中未绑定位置的 surface
                    view = surfaceByPosition.get(position, null)
                        ?: (surfacePool!!.firstOrNull { surfaceByPosition.indexOfValue(it) == -1 }
                            ?: createSurfaceHolder())
                    surfaceByPosition.put(position, view)
                    if (!surfacePool!!.contains(view)) {
                        surfacePool?.add(view)
                    }
                } else {
                    view = if (surfacePool!!.isEmpty()) createSurfaceHolder() else surfacePool!!.removeLast()
                }
                VCLogHelper.logInfo(
                    rendererType,
                    "[createSurface]",
                    "pos = $position, ${view.hashCode()} pool avail size = ${surfacePool?.size}"
                )
                view
            }
        }

        @JvmStatic
        fun recycleSurface(videoView: View?): Boolean {
            // Returns true only when caching is on, the pool exists and the view is not already in
            // it. Views acquired for a position are already in the pool, so recycling them returns
            // false.
            if (cacheEnable) {
                synchronized(this) {
                    if (videoView != null) {
                        val pool = surfacePool
                        if (pool != null) {
                            val viewHash = videoView.hashCode()
                            if (!pool.contains(videoView)) {
                                pool.add(videoView)
                                VCLogHelper.logInfo(
                                    rendererType,
                                    "[recycleSurface]",
                                    "$viewHash pool size = ${pool.size}"
                                )
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun clearSurfaces(force: Boolean = false) {
            // Does nothing while caching is off.
            if (!cacheEnable) {
                return
            }
            synchronized(this) {
                val isWindowFloat = MeetingManager.getInstance().isFloatWindowShowing(true)
                VCLogHelper.logError(
                    rendererType,
                    "[clearSurface]",
                    "$isWindowFloat, isForce=$force, pool size = ${surfacePool?.size}"
                )
                // 小窗存在且非强制时只清空位置缓存，不销毁 view
                if (!force && isWindowFloat) {
                    surfaceByPosition.clear()
                } else {
                    surfaceByPosition.clear()
                    surfacePool?.clear()
                    surfacePool = null
                }
            }
        }
    }
}
