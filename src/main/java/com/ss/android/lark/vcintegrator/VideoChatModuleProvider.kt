package com.ss.android.lark.vcintegrator

import com.ss.android.vc.VideoChatModule

/** Where the app finds the meeting module. */
object VideoChatModuleProvider {
    @JvmStatic
    fun getModule(): VideoChatModule? = VideoChatModule
}
