/*
 * Whether feedback is shown, plus a choice that defaults to 0.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai.entity

data class Feedback(
    @JvmField
    val show: Boolean,
    @JvmField
    val feedbackChoice: Int = 0,
)
