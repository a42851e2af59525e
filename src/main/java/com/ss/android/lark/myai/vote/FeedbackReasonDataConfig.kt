package com.ss.android.lark.myai.vote

import com.ss.android.lark.appsetting.annotation.AppConfig

/** The reasons that a dislike of an AI answer offers, from the settings. */
@AppConfig(key = "myai_feedback_reason_config")
class FeedbackReasonDataConfig {
    var title: String? = null
    var reasons: List<String> = emptyList()
}
