package com.ss.android.lark.myai.util

import android.content.Context
import android.content.SharedPreferences
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.content.MergeForwardContent
import com.ss.android.lark.pb.office_ai.QuickAction
import com.ss.android.lark.statistics.Statistics
import com.ss.android.lark.statistics.extensions.StatisticsEvent
import com.ss.android.lark.utils.LarkContext

/** My AI's settings that the user or the server may change, kept in the module's preferences. */
class SettingsManager private constructor() {
    fun getCustomSetting(key: String, defaultValue: Int): Int = MyAIKvStore.getKv().getInt(key, defaultValue)

    companion object {
        private val INSTANCE = SettingsManager()

        @JvmStatic
        fun getInstance(): SettingsManager = INSTANCE
    }
}

/** My AI's key-value store. */
object MyAIKvStore {
    @JvmStatic
    fun getKv(): SharedPreferencesKv = SharedPreferencesKv(
        LarkContext.getApplication().getSharedPreferences("myai_storage", Context.MODE_PRIVATE)
    )

    class SharedPreferencesKv(private val preferences: SharedPreferences) {
        fun getInt(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)

        fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()
    }
}

/** Sends My AI's quick action events. */
object TrackStream {
    @JvmStatic
    fun report(event: StatisticsEvent) = Statistics.sendEvent("im_ai_quick_action", event.toJson())
}

/** Recognises the messages that ask My AI to summarize forwarded chat records. */
object SummarizeMessageHelper {
    @JvmStatic
    fun isMergedForwardSummarize(message: Message?): Boolean = message?.getContent<MergeForwardContent>() is MergeForwardContent
}

/** An AI system message: it can't be pinned, flagged or shared as a link. */
fun Message?.isRestrictedAIMessage(): Boolean =
    this?.aiMessageType == com.bytedance.lark.pb.basic.v1.Message.AIMessageType.SYSTEM_MESSAGE

/** My AI's events about its quick actions. */
object MyAITrackUtils {
    /** The parameters every My AI event carries. */
    @JvmStatic
    fun commonParams(): StatisticsEvent = StatisticsEvent.of("chat_type", "my_ai")

    @JvmStatic
    fun trackQuickActionsShow(actions: List<QuickAction>, roundId: String, isChatMode: Boolean, trigger: StatisticsEvent) {
        if (actions.isEmpty()) return
        Statistics.sendEvent("im_ai_shortcut_command_view", trigger
            .plus(commonParams())
            .plus(mapOf("round_id" to roundId, "is_chat_mode" to isChatMode.toString(),
                "shortcut_ids" to actions.joinToString(",") { it.mid.orEmpty() }))
            .toJson())
    }
}
