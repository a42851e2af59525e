package com.ss.android.vc.lark.notification.ringing.offline

object CallTypeResolver {
}
