/*
 * GROUP_TWO is 2, and isGroupTwo tests equality, so a groupType of 3 returns false.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai.entity

const val GROUP_TWO = 1 shl 1

fun PromptAction.GroupedPrompt.isGroupTwo() = GROUP_TWO == groupType
