/*
 * Zero-argument function object bound to one view model; invoke returns that view model's trigger
 * params map.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

// 绑定到 getTriggerParamsMap 的函数引用。
class TriggerParamsMapReference(receiver: InlineAiViewModel) : FunctionReferenceImpl(0, receiver, InlineAiViewModel::class.java, "getTriggerParamsMap", "getTriggerParamsMap()Ljava/util/Map;", 0),
    Function0<Any?> {

    override fun invoke(): Map<String, String> {
        // The cast holds because the constructor only ever stores an InlineAiViewModel as the
        // bound receiver.
        return (boundReceiver as InlineAiViewModel).getTriggerParamsMap()
    }
}
