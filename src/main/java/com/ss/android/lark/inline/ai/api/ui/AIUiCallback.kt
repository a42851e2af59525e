package com.ss.android.lark.inline.ai.api.ui

/**
 * What the inline AI panel tells the page that shows it. Pages implement the calls they need;
 * calls with the same meaning under other names fall back to each other.
 */
interface AIUiCallback {
    fun onClickPrompt(prompt: Prompt) {}

    fun onClickOperation(operate: Operate) {}

    fun onClickSend(text: Any) = onTextChanged(text)

    fun onSendText(text: String) = onClickSend(text)

    fun onTextChanged(text: Any) {}

    fun onTextChange(text: String) = onInputTextChange(text)

    fun onInputTextChange(text: String) {}

    fun onKeyboardChange(show: Boolean) = onKeyboardVisibleChanged(show)

    fun onKeyboardVisibleChanged(visible: Boolean) {}

    fun onInputFocusChanged(focused: Boolean) {}

    fun onHeightChange(height: Int) = onPanelHeightChanged(height)

    fun onPanelHeightChanged(height: Int) {}

    fun onClickStop() = onStopGenerating()

    fun onStopGenerating() {}

    fun onClickFeedback(like: Boolean, feedbackInfo: FeedbackInfo?) = onFeedback(like, feedbackInfo)

    fun onFeedback(like: Boolean, info: FeedbackInfo?) {}

    fun onClickHistory(isNext: Boolean) = onPageChanged(if (isNext) 1 else -1)

    fun onPageChanged(page: Int) {}

    fun onClosePanel(closeType: String) {}

    fun onCloseConfirm(closeType: String) {}

    fun onPanelShown() {}

    fun onFullScreenChanged(fullScreen: Boolean) {}

    fun onRangeEditClick() {}

    fun onNeedOnBoarding(needOnBoarding: Boolean) {}

    fun onUserQuitOnboarding(code: Int) {}

    fun onOnBoardingAborted(code: Int) = onUserQuitOnboarding(code)

    /** A link in the answer was tapped. */
    fun openLink(url: String) {}

    /** The id the page's clipboard protection copies under; null for none. */
    fun getEncryptId(): String? = null
}
