package com.ss.android.lark.chat.core.api

import com.obralix.lark.component.router.RouterRequest
import com.ss.android.lark.chat.core.dependency.ChatCoreDependency
import com.ss.android.lark.chat.embedded.EmbeddedChatActivity

/**
 * The chat module as the module registry names it: its init (run at the start) lets the embedded
 * chat route open its page; the dependency is [ChatCoreApi]'s.
 */
object ChatCoreModule {
    @JvmStatic
    fun init() {
        RouterRequest.register(EmbeddedChatActivity.PATH, EmbeddedChatActivity::class.java)
    }

    @JvmStatic
    fun getDependency(): ChatCoreDependency = ChatCoreApi.getDependency()
}
