package com.ss.android.lark.mm.module.detail.summary.model

/** The state of an AI summary of minutes, as the server numbers it. */
enum class MmAiAbilityStatus(val value: Int) {
    Normal(0),
    Generating(1),
    Failed(2)
}
