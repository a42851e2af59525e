/*
 * Requests a meeting's participant list with GET_PARTICIPANT_LIST and turns each protobuf
 * participant into a Participant through ParticipantConverter.
 */
package com.ss.android.vc.net.call

import com.bytedance.lark.pb.basic.v1.Command
import com.ss.android.lark.pb.videoconference.v1.GetParticipantListRequest
import com.ss.android.lark.pb.videoconference.v1.GetParticipantListResponse
import com.ss.android.vc.entity.response.ParticipantListEntity
import com.ss.android.vc.net.base.RustBizCall
import com.ss.android.vc.service.converter.ParticipantConverter

/*
* 获取视频会议人的列表
* */
class GetParticipantListCall(builder: (GetParticipantListRequest.Builder) -> Unit) : RustBizCall<GetParticipantListRequest.Builder, GetParticipantListResponse,
        ParticipantListEntity>(Command.GET_PARTICIPANT_LIST,builder) {
    /**
     * Never returns null: a null response or list becomes an empty list, and items the converter
     * maps to null are dropped, so three inputs with one unconvertible give two participants.
     */
    override fun convertMessage(response: GetParticipantListResponse?): ParticipantListEntity =
        ParticipantListEntity().apply { participants = response?.participants.orEmpty().mapNotNull(ParticipantConverter()::convert) }
}
