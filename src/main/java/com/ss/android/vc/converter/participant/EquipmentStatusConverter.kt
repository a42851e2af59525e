package com.ss.android.vc.converter.participant

import com.ss.android.lark.pb.videoconference.v1.ParticipantSettings as PbParticipantSettings
import com.ss.android.vc.entity.ParticipantSettings

/** The app's equipment status to its protobuf form (same numbers). */
class EquipmentStatusConverter() {
    fun convert(status: ParticipantSettings.EquipmentStatus?): PbParticipantSettings.EquipmentStatus? =
        status?.let { s -> PbParticipantSettings.EquipmentStatus.values().firstOrNull { it.value == s.number } }
}
