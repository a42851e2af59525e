package com.ss.android.lark.myai.export

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ss.android.lark.myai.MyAiManager

/** The current user's My AI, for the modules that show it. */
class MyAIInfoProvider {
    /** The My AI as the user's My AI API knows it now; null without a user or before it is known. */
    fun getAiInfo(): LiveData<MyAIInfo?> {
        val info = runCatching { MyAiManager.getInstance().getMyAIService().getAiInfoFlow().value }.getOrNull()
        return MutableLiveData(info?.let { MyAIInfo(it.name) })
    }
}
