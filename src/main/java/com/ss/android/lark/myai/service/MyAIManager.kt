package com.ss.android.lark.myai.service

import com.ss.android.lark.myai.export.MyAIChatterInfo
import kotlinx.coroutines.flow.MutableStateFlow

/** The My AI module's shared state, as the user-scope pages read it. */
class MyAIManager private constructor() {
    /** The latest My AI chatter that the server pushed; null before the first. */
    class Repository {
        val chatterInfoFlow = MutableStateFlow<MyAIChatterInfo?>(null)
    }

    val repository = Repository()

    companion object {
        private val INSTANCE = MyAIManager()

        @JvmStatic
        fun getInstance(): MyAIManager = INSTANCE
    }
}
