/*
 * Sets the scene type chosen on a capsule, fixed at construction, on a MessageTypeFilter when
 * invoked as a function of that filter.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.ss.android.lark.search.redesign.filter.MessageTypeFilter
import com.ss.android.lark.searchcommon.dto.Scene

class MessageTypeSetter(private val type: Scene.Type) : Function1<MessageTypeFilter, Unit> {
    override fun invoke(filter: MessageTypeFilter) {
        filter.setSceneType(type)
    }
}
