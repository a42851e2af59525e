package com.ss.android.lark.quicklaunchbar.ai.widget

import android.content.Context
import com.ss.android.lark.myai.export.MyAiEntryParams
import com.ss.android.lark.myai.export.PageControlResult
import com.ss.android.lark.quicklaunchbar.ai.model.AIItemType

/** Gives the params that an AI item of the bar opens My AI with. */
interface LaunchParamsProvider {
    fun providerLaunchParams(context: Context, itemType: AIItemType<*, *>, callback: Function1<Result<MyAiEntryParams>, PageControlResult>)
}
