package com.ss.android.lark.myai.api

/** Told when the user finished the My AI onboarding, with the chat mode it opened (if any). */
interface OnBoardingListener {
    fun onComplete(chatModeId: String?)
}
