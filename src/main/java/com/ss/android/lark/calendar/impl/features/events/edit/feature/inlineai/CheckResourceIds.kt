/*
 * Suspending extension that runs the view model's resource id check on the given event context.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai

import com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai.entity.EventContext

// 校验上下文中的资源 id。
internal suspend fun InlineAiViewModel.checkResourceIdsTask(contextInfo: EventContext) {
    checkResourceIds(contextInfo)
}
