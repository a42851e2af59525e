/*
 * Builds the request that starts a heartbeat for a video chat or its lobby, taking the cycle and
 * expiry times from the config by service type. The lambda passed to the base class fills
 * serviceType, heartbeatCycle, heartbeatExpireTime and id. validate accepts the builder only when
 * all four are set and the id is non-empty. The converter throws away the response body, and the
 * callback is an EasterEggStatistics tagged "startHeartbeat" that is created on first use.
 */
package com.ss.android.vc.net.call

import android.text.TextUtils
import com.bytedance.lark.pb.basic.v1.Command
import com.ss.android.lark.pb.videoconference.v1.StartByteviewHeartbeatRequest
import com.ss.android.lark.pb.videoconference.v1.StartByteviewHeartbeatResponse
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.entity.VideoChatConfig
import com.ss.android.vc.entity.request.StartByteviewHeartbeatEntityRequest
import com.ss.android.vc.net.statistics.EasterEggStatistics
import com.ss.android.vc.net.base.RustBizCall
import com.ss.android.vc.net.base.VcResponseCallback
import com.ss.android.vc.net.callback.NetCallback

class StartHeartbeatCall(
        videoChat: VideoChat?, videoChatConfig: VideoChatConfig?, type: StartByteviewHeartbeatEntityRequest.ServiceType
) : RustBizCall<StartByteviewHeartbeatRequest.Builder, StartByteviewHeartbeatResponse, String>(
        Command.START_BYTEVIEW_HEARTBEAT, {
            /**
             * These defaults are kept when type is neither VC nor VCLOBBY, or when type is VC but
             * the chat type is neither CALL nor MEET.
             */
            var heartbeatCycle: Int? = 15
            var heartbeatExpireTime: Int? = 60
            // 根据type的不同去设置不同的时间
            if (type == StartByteviewHeartbeatEntityRequest.ServiceType.VC) {
                // Types are compared by number. A null videoChat or null type gives null, which
                // matches neither case, so the defaults stay.
                val isVideoChat = videoChat?.type?.number == VideoChat.Type.CALL.number
                val isVideoMeeting = videoChat?.type?.number == VideoChat.Type.MEET.number
                if (isVideoChat) {
                    // 点对点
                    heartbeatCycle = videoChatConfig?.callHeartbeatCycle
                    // A null videoChatConfig sets both values to null here. For example, VC with
                    // CALL and no config leaves the cycle and expiry null, so validate returns
                    // false.
                    heartbeatExpireTime = videoChatConfig?.callHeartbeatExpireTime
                } else if (isVideoMeeting) {
                    // 会议
                    heartbeatCycle = videoChatConfig?.meetingHeartbeatCycle
                    heartbeatExpireTime = videoChatConfig?.meetingHeartbeatExpireTime
                }
            } else if (type == StartByteviewHeartbeatEntityRequest.ServiceType.VCLOBBY) {
                // The lobby path ignores videoChat for timing and reads both values from the
                // config, so it gives null without a config.
                heartbeatCycle = videoChatConfig?.lobbyHeartbeatCycle
                heartbeatExpireTime = videoChatConfig?.lobbyHeartbeatExpiredTime
            }

            /**
             * Maps the entity enum to the protobuf enum by its numeric value. validate rejects the
             * builder if this gives null.
             */
            this.serviceType(StartByteviewHeartbeatRequest.ServiceType.fromValue(type.value))
            this.heartbeatCycle(heartbeatCycle)
            this.heartbeatExpireTime(heartbeatExpireTime)
            /**
             * The id comes only from videoChat. A null videoChat or an empty id fails validate
             * even when the timings are set.
             */
            this.id(videoChat?.id)
        }) {

    // Kotlin lazy builds the statistics object on the first read of callback and returns that same
    // instance afterwards.
    private val operationLazy = lazy {
        EasterEggStatistics<String>("startHeartbeat")
    }

    override fun validate(builder: StartByteviewHeartbeatRequest.Builder): Boolean {
        return builder.serviceType != null && builder.heartbeatCycle != null && builder.heartbeatExpireTime != null && !TextUtils.isEmpty(builder.id)
    }

    override val callback: NetCallback<String> get() {
        return operationLazy.value
    }

    override val typeToken: VcResponseCallback<String> get() {
        return StartHeartbeatResultConverter
    }

    private object StartHeartbeatResultConverter : VcResponseCallback<String> {

        override fun parse(data: ByteArray): String {
            // The data is never read, so every response becomes an empty string.
            return ""
        }
    }
}
