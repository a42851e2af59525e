package com.ss.android.lark.widget.myai_tool

/** Where a MyAI tool's run stands. */
enum class MyAIToolsCotStatus {
    RUNNING,
    SUCCESS,
    FAILED
}
