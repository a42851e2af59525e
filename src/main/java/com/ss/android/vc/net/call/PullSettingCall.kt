/*
 * Sends an empty settings request and reduces the answer to a VideoChatSetting that carries only
 * the smart notes flag.
 */
package com.ss.android.vc.net.call

import com.bytedance.lark.pb.basic.v1.Command
import com.ss.android.lark.pb.videochat.GetVideoChatSettingRequest
import com.ss.android.lark.pb.videochat.GetVideoChatSettingResponse
import com.ss.android.vc.lark.setting.VideoChatSetting
import com.ss.android.vc.net.base.RustBizCall

/** Pulls the user's meeting settings (smart notes among them). */
class PullSettingCall : RustBizCall<GetVideoChatSettingRequest.Builder, GetVideoChatSettingResponse, VideoChatSetting>(
    Command.GET_VIDEO_CHAT_SETTING, {}) {
    // A null or unset flag counts as off; a null response gives null.
    override fun convertMessage(response: GetVideoChatSettingResponse?): VideoChatSetting? =
        response?.let { VideoChatSetting(it.smartNotesOpen == true) }
}
