package com.ss.android.vc.net.call

import com.ss.android.lark.pb.improto.Command
import com.ss.android.lark.pb.videochat.GetMeetingURLInfoRequest
import com.ss.android.lark.pb.videochat.GetMeetingURLInfoResponse
import com.ss.android.vc.entity.response.MeetingUrlInfoEntity
import com.ss.android.vc.net.base.RustBizCall

/**
 * 获取会议URL信息
 */
class GetMeetingUrlInfoCall(builder: (GetMeetingURLInfoRequest.Builder) -> Unit) : RustBizCall<GetMeetingURLInfoRequest.Builder,
        GetMeetingURLInfoResponse, MeetingUrlInfoEntity>(Command.GET_MEETING_URL_INFO,builder)
