/*
 * Looks up participants by id with GET_PARTICIPANTS_BY_IDS and returns them as a plain list of
 * Participant, converted one by one through ParticipantConverter.
 */
package com.ss.android.vc.net.call

import com.bytedance.lark.pb.basic.v1.Command
import com.ss.android.lark.pb.videoconference.v1.GetParticipantsByIdsRequest
import com.ss.android.lark.pb.videoconference.v1.GetParticipantsByIdsResponse
import com.ss.android.vc.service.converter.ParticipantConverter
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.net.base.RustBizCall

class GetParticipantsByIdsCall(builder: (GetParticipantsByIdsRequest.Builder) -> Unit) : RustBizCall<GetParticipantsByIdsRequest.Builder, GetParticipantsByIdsResponse, List<Participant>>(Command.GET_PARTICIPANTS_BY_IDS,builder) {
    override fun convertMessage(response: GetParticipantsByIdsResponse?): List<Participant> {
        val participants: MutableList<Participant> = mutableListOf()
        // A null response, a null list or an empty list skips conversion, so the result is then an
        // empty list, never null.
        if (response?.participants != null && response.participants.size >= 1) {
            val participantConverter = ParticipantConverter()
            for (offlineParticipant in response.participants) {
                // Items the converter returns null for are left out, and the rest keep their
                // response order.
                val participant: Participant? = participantConverter.convert(offlineParticipant)
                participant?.let { participants.add(it)  }
            }
        }
        return participants
    }
}
