package com.ss.android.lark.inline.ai.api

/** Where the inline AI runs; the number is the scenario the server knows it by. */
enum class ScenarioType(val int: Int) {
    Unknown(0),
    Docs(1),
    Mail(2),
    Calendar(3),
    Message(4),
    VoiceInput(5)
}
