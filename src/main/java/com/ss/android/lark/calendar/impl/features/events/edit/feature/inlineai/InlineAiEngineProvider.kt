/*
 * Singleton zero-argument function object; each invoke call builds and returns a new
 * InlineAiEngine.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

// 创建 InlineAiEngine 的无参工厂。
object InlineAiEngineProvider : Lambda<InlineAiEngine>(0), Function0<InlineAiEngine> {

    override fun invoke(): InlineAiEngine {
        return InlineAiEngine()
    }
}
