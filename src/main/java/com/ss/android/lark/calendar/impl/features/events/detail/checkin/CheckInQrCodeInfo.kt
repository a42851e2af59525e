package com.ss.android.lark.calendar.impl.features.events.detail.checkin

import okio.ByteString

/** The check-in QR code of an event instance, as image bytes. */
data class CheckInQrCodeInfo(val qrCodeBytes: ByteString)
