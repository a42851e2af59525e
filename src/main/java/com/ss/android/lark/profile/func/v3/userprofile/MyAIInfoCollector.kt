/*
 * Flow collector that drops null emissions and hands each non-null MyAIChatterInfo to the supplied
 * callback.
 */
package com.ss.android.lark.profile.func.v3.userprofile

import com.ss.android.lark.myai.export.MyAIChatterInfo
import kotlinx.coroutines.flow.FlowCollector

internal class MyAIInfoCollector(
    private val onPush: (MyAIChatterInfo) -> Unit
) : FlowCollector<MyAIChatterInfo?> {

    override suspend fun emit(value: MyAIChatterInfo?) {
        value?.let(onPush)
    }
}
