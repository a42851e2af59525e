/*
 * Builds its page in code: the message id on top, then one text row per selected app id. start()
 * packs the round's values into extras and opens the page with plain startActivity, so nothing is
 * returned to the caller.
 */
package com.ss.android.lark.myai.tools

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The tools of a My AI chat round, in its plainest form: the page lists the tools already chosen
 * and the round it is for; a round before the last one can't change them.
 */
class MyAIToolsSelectActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives an empty list, so only the message id row is shown.
        val selected = intent.getStringArrayListExtra(EXTRA_SELECTED).orEmpty()
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(this@MyAIToolsSelectActivity).apply { text = intent.getStringExtra(EXTRA_MESSAGE_ID) })
            // Rows keep the order of selectedAppIds.
            selected.forEach { id -> addView(TextView(this@MyAIToolsSelectActivity).apply { text = id }) }
        })
    }

    companion object {
        /**
         * Shared by start() and onCreate() so both use the same keys.
         */
        const val EXTRA_SELECTED = "selected_app_ids"
        const val EXTRA_MESSAGE_ID = "message_id"

        @JvmStatic
        fun start(
            activity: Activity,
            selectedAppIds: List<String>,
            isBeforeLastRound: Boolean,
            chatId: String,
            aiChatModeId: Long,
            sceneType: String,
            messageId: String,
            extraParams: String
        ) {
            // The list is copied into an ArrayList, the type putStringArrayListExtra takes.
            activity.startActivity(Intent(activity, MyAIToolsSelectActivity::class.java)
                .putStringArrayListExtra(EXTRA_SELECTED, ArrayList(selectedAppIds))
                .putExtra("is_before_last_round", isBeforeLastRound)
                .putExtra("chat_id", chatId)
                .putExtra("ai_chat_mode_id", aiChatModeId)
                .putExtra("scene_type", sceneType)
                .putExtra(EXTRA_MESSAGE_ID, messageId)
                .putExtra("extra_params", extraParams))
        }
    }
}
