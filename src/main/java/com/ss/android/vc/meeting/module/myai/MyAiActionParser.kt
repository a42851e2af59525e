/*
 * Parses the raw string with Gson into the action entity and fills a missing api type or action
 * with UNKNOWN, so later checks need not handle null there.
 */
package com.ss.android.vc.meeting.module.myai

import com.google.gson.Gson
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.entity.response.VcMyAIActionDataEntity

/** Reads the JSON action of an AI app link; malformed data gives null. */
class MyAiActionParser {
    fun parse(rawData: String): VcMyAIActionDataEntity? = try {
        Gson().fromJson(rawData, VcMyAIActionDataEntity::class.java)?.also {
            if (it.apiType == null) it.apiType = VcMyAIActionDataEntity.ApiType.UNKNOWN
            if (it.action == null) it.action = VcMyAIActionDataEntity.Action.UNKNOWN
        }
    } catch (e: RuntimeException) {
        VCLogHelper.logInfoFiltered("VcMyAi_MyAiActionParser", "[parse]", "invalid raw data: ${e.message}")
        null
    }
}
