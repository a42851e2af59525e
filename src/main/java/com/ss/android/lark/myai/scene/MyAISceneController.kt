package com.ss.android.lark.myai.scene

import com.ss.android.lark.myai.chat.MyAiChatContext
import com.ss.android.lark.myai.chat.MyAiChatExtension

/** Keeps which My AI scene (topic) a chat window is in. */
class MyAISceneController : MyAiChatExtension {
    @Volatile
    var sceneId: String? = null
        private set

    fun enterScene(sceneId: String?) {
        this.sceneId = sceneId
    }

    override fun init() {
        sceneId = null
    }

    override fun bindContext(context: MyAiChatContext) {
    }
}
