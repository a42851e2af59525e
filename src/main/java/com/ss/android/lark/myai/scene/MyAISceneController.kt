package com.ss.android.lark.myai.scene

/** Keeps which My AI scene (topic) a chat window is in. */
class MyAISceneController {
    @Volatile
    var sceneId: String? = null
        private set

    fun enterScene(sceneId: String?) {
        this.sceneId = sceneId
    }
}
