package com.ss.android.vc.service.impl

object VoipPushHelper {
}
