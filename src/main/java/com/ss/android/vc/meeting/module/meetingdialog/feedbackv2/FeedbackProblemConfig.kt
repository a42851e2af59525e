/*
 * Declares the feedback problem list, tied by the AppConfig annotation to the key
 * vc_feedback_issue_type_config.
 */
package com.ss.android.vc.meeting.module.meetingdialog.feedbackv2

import com.ss.android.lark.appsetting.annotation.AppConfig

@AppConfig(key = "vc_feedback_issue_type_config")
data class FeedbackProblemConfig(val problemList: ArrayList<FeedbackProblem>)
