package com.ss.android.vc.service.converter

class ParticipantConverter() {
}
