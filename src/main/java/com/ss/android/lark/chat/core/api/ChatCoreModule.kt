package com.ss.android.lark.chat.core.api

import com.ss.android.lark.chat.core.dependency.ChatCoreDependency

/** The chat core's entry under the name some pages use; the dependency is [ChatCoreApi]'s. */
object ChatCoreModule {
    @JvmStatic
    fun getDependency(): ChatCoreDependency = ChatCoreApi.getDependency()
}
