package com.ss.android.lark.quicklaunchbar.ai.model

/** The AI items a quick launch bar can show; P and R are the params and result of opening one. */
sealed class AIItemType<P, R> {
    /** My AI's chat. */
    object MyAI : AIItemType<Unit, Unit>()

    /** My AI's quick actions on the page. */
    object QuickAction : AIItemType<Unit, Unit>()
}
