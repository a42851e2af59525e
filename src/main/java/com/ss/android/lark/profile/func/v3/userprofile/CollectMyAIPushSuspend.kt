/*
 * Collects chatterInfoFlow from the MyAIManager repository and passes each non-null value to the
 * callback, suspending until collection ends or is cancelled.
 */
package com.ss.android.lark.profile.func.v3.userprofile

import com.ss.android.lark.myai.export.MyAIChatterInfo
import com.ss.android.lark.myai.service.MyAIManager

internal suspend fun collectMyAIPush(onPushMyAIChatter: (MyAIChatterInfo) -> Unit) {
    MyAIManager.getInstance().repository.chatterInfoFlow
        .collect(MyAIInfoCollector(onPushMyAIChatter))
}
