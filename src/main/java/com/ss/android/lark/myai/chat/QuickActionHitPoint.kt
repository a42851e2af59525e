/*
 * Reports quick-action clicks to statistics. Each report merges the given click event with the
 * action id, round and session ids, a shortcut type, the fixed location, the current chatter id
 * and the common parameters. It then sends the result as JSON under one event name.
 */
package com.ss.android.lark.myai.chat

import com.bytedance.lark.pb.im.v1.AIRoundInfo
import com.ss.android.lark.chat.utils.commonParams
import com.ss.android.lark.myai.MyAiManager
import com.ss.android.lark.pb.office_ai.QuickAction
import com.ss.android.lark.pb.office_ai.QuickActionType
import com.ss.android.lark.statistics.Statistics
import com.ss.android.lark.statistics.extensions.StatisticsEvent
import com.ss.android.lark.track.params.ChatterIdParam
import com.ss.android.lark.track.params.RoundIdParam
import com.ss.android.lark.track.params.SessionIdParam
import com.ss.android.lark.track.params.ShortcutIdParam
import com.ss.android.lark.track.params.ShortcutTypeParam

/** 快捷项的埋点处理。 */
class QuickActionHitPoint(
    private val location: StatisticsEvent,
    private val roundInfoProvider: () -> AIRoundInfo,
) {
    /** 上报使用点击事件。 */
    fun reportClick(action: QuickAction, click: StatisticsEvent) {
        // A missing action id is reported as "0"; missing session or chatter ids become empty
        // strings.
        val idParam = ShortcutIdParam.INSTANCE.withValue(action.mid ?: "0")
        // The provider is called on every report, so the round is the one current at click time,
        // not at construction.
        val round = roundInfoProvider()
        val roundIdParam = RoundIdParam.INSTANCE.withValue(round.round_id.toString())
        val sessionParams = SessionIdParam.INSTANCE.withValue(round.session_id ?: "")
        val isFixedEntryParams = getLocation(action)
        val entranceParams = ChatterIdParam.INSTANCE.withValue(
            (MyAiManager.instance.dependency.myAiService.chatterInfo.value?.chatterId ?: "")
        )
        val commonParams = commonParams()
        Statistics.sendEvent(
            "im_ai_shortcut_command_click",
            click
                .plus(idParam)
                .plus(roundIdParam)
                .plus(sessionParams)
                .plus(isFixedEntryParams)
                .plus(location)
                .plus(entranceParams)
                .plus(commonParams)
                .toJson()
        )
    }

    /**
     * QUERY actions are typed QUERY even when they need confirmation, because that branch is
     * checked first. Other actions with any confirming parameter get NEED_CONFIRM, and the rest
     * get DIRECT.
     */
    private fun getLocation(action: QuickAction): StatisticsEvent = when {
        action.maction_type == QuickActionType.QUERY -> ShortcutTypeParam.QUERY
        // 是否需要用户确认
        action.mparam_details.any { it.mneed_confirm }
        -> ShortcutTypeParam.NEED_CONFIRM

        else -> ShortcutTypeParam.DIRECT
    }
}
