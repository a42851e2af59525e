/*
 * Carries a list of participants, which is an empty list by default.
 */
package com.ss.android.vc.entity.response

class ParticipantListEntity {
    @JvmField
    var participants: List<com.ss.android.vc.entity.Participant> = emptyList()
}
