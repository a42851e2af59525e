/*
 * Returns the view model's query content for the given text.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai

// 获取用户查询内容。
internal suspend fun InlineAiViewModel.fetchUserQuery(text: String): String {
    return fetchUserQueryContent(text)
}
