/*
 * Reads notes settings from three JSON entries fetched by key from VCSettingsService. Each getter
 * falls back to a built-in default when its entry is empty, lacks the field or fails to parse.
 * Every call parses the setting again, and a JSONException is logged, not thrown.
 * extractResourceId is a separate string helper that returns the last path segment of a URL-like
 * string.
 */
package com.ss.android.vc.meeting.module.notes

import android.text.TextUtils
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.dependency.DependencyHolder
import com.ss.android.vc.net.service.VCSettingsService
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.TimeUnit

object NotesConfig {

    private const val NOTES_CONFIG_KEY = "vc_meeting_notes_config"
    private const val NOTES_TEMPLATE_CATEGORY_ID_CONFIG_KEY = "notes_template_category_id_config"
    private const val NOTES_AI_CONFIG_KEY = "notes_ai_config"

    @JvmStatic
    fun extractResourceId(url: String?): String? {
        // Drops everything from the first "?" and returns the text after the last "/", so
        // "docs/abc?x=1" gives "abc". Kotlin split always returns at least one element, so only a
        // null url returns null. A trailing slash gives an empty string, and text with no "/" is
        // returned whole.
        val list = url?.split("?")
        list?.let {
            if (it.isNotEmpty()) {
                it.first().split("/").apply {
                    if (this.isNotEmpty()) {
                        return this.last()
                    }
                }
            }
        }
        return null
    }

    @JvmStatic
    fun getTemplateCategoryId(subScene: String): Long {
        // Starts from the per-scene default, so a missing or broken setting still yields an id.
        var id = getMeetingSceneId(subScene)
        val config = VCSettingsService.getSettings(NOTES_TEMPLATE_CATEGORY_ID_CONFIG_KEY)
        if (!TextUtils.isEmpty(config)) {
            try {
                val jsonObject = JSONObject(config)
                if (jsonObject.has(subScene)) {
                    // A non-numeric value throws a JSONException, which is caught below and leaves
                    // the default id.
                    id = jsonObject.getLong(subScene)
                }
            } catch (e: JSONException) {
                VCLogHelper.error("NotesConfig", "[getNotesTemplateCategoryId]", e.message)
            }
        }
        return id
    }

    @JvmStatic
    fun getAIPromptId(): String? {
        // Stays null unless the setting holds a "vc_prompt_id" field.
        var promptId: String? = null
        val config = VCSettingsService.getSettings(NOTES_AI_CONFIG_KEY)
        if (!TextUtils.isEmpty(config)) {
            try {
                val jsonObject = JSONObject(config)
                if (jsonObject.has("vc_prompt_id")) {
                    promptId = jsonObject.getString("vc_prompt_id")
                }
            } catch (e: JSONException) {
                VCLogHelper.error("NotesConfig", "[getNotesAIPromptId]", e.message)
            }
        }
        return promptId
    }

    @JvmStatic
    fun getPullIntervalMillis(globalAvatarId: Int?): Long {
        // This 30 s default holds when the setting is empty or cannot be parsed.
        var delay = TimeUnit.SECONDS.toMillis(30L)
        val config = VCSettingsService.getSettings(NOTES_CONFIG_KEY)
        if (!TextUtils.isEmpty(config)) {
            try {
                val jsonObject = JSONObject(config)
                // A threshold of 0 or a missing threshold always selects
                // request_avatar_interval_n1_s. For example, with threshold 100, globalAvatarId
                // 150 selects n2, while 99 or null selects n1. Each falls back to 30 s, so an n2
                // of 60 gives 60000 ms.
                val threshold = jsonObject.optInt("request_avatar_interval_threshold", 0)
                delay = if (globalAvatarId != null &&
                    threshold > 0 &&
                    globalAvatarId >= threshold
                ) {
                    TimeUnit.SECONDS.toMillis(
                        jsonObject.optLong(
                            "request_avatar_interval_n2_s",
                            30L
                        )
                    )
                } else {
                    TimeUnit.SECONDS.toMillis(
                        jsonObject.optLong(
                            "request_avatar_interval_n1_s",
                            30L
                        )
                    )
                }
            } catch (e: JSONException) {
                // Only the JSONObject constructor can throw here, because optInt and optLong
                // return their fallbacks; the delay then stays at 30 s.
                VCLogHelper.error("NotesConfig", "[getLocalPullNotesWorkerInterval]", e.message)
            }
        }
        return delay
    }

    // Default template category id for the meeting sub-scene
    private fun getMeetingSceneId(subScene: String?): Long {
        // A private deployment and a missing account dependency both use the first id set; other
        // accounts use the second set. Any sub-scene other than the two named ones gets the else
        // id of its set.
        val accountService = DependencyHolder.getAccountDependency()
        return if (accountService == null || accountService.isPrivateDeployment()) {
            when (subScene) {
                "vc_calendar_meeting" -> 1397L
                "vc_call_meeting" -> 1399L
                else -> 1398L
            }
        } else {
            when (subScene) {
                "vc_calendar_meeting" -> 1001181L
                "vc_call_meeting" -> 1001183L
                else -> 1001182L
            }
        }
    }
}
