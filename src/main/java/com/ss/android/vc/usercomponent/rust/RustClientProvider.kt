package com.ss.android.vc.usercomponent.rust

import com.bytedance.lark.rustclient.api.RustClient

/** The current user's Rust client, which the meeting module's calls are sent through. */
class RustClientProvider private constructor() {
    private val rustClient = RustClient()

    fun fetchRustClient(): RustClient? = rustClient

    companion object {
        private val INSTANCE = RustClientProvider()

        @JvmStatic
        fun getInstance(): RustClientProvider = INSTANCE
    }
}
