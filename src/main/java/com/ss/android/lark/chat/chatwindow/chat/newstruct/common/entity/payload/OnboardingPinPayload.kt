package com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity.payload

/** The onboarding pin's data: whether its card is shown. */
class OnboardingPinPayload(val isCardVisible: Boolean)
