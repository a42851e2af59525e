/*
 * Builds a dialog of check boxes in code, one per reason in the settings, under the settings'
 * title or a default string. The caller reads the boxes through reasonViews.
 */
package com.ss.android.lark.myai.vote

import android.app.Dialog
import android.content.Context
import android.widget.CheckBox
import android.widget.LinearLayout
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.myai.export.model.DownVoteFeedbackParam

/** Asks why the user disliked an AI answer: a check box per reason from the settings. */
class DownVoteFeedbackDialog(
    context: Context,
    downVoteFeedbackDialogData: FeedbackReasonDataConfig,
    val param: DownVoteFeedbackParam
) : Dialog(context) {
    val reasonViews: List<CheckBox>

    init {
        // A null title in the settings falls back to MyAI_IM_Feedback_Title.
        setTitle(downVoteFeedbackDialogData.title ?: context.getString(R.string.MyAI_IM_Feedback_Title))
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // Boxes follow the order of reasons, so index i of reasonViews is reason i. An empty list
        // gives an empty dialog.
        reasonViews = downVoteFeedbackDialogData.reasons.map { reason -> CheckBox(context).apply { text = reason }.also { list.addView(it) } }
        setContentView(list)
    }
}
