package com.ss.android.lark.browser.interfaces

/** What a browser page knows about where it was opened. */
interface BrowserContext {
    /** The scene a page was opened from. */
    interface SceneInfo {
        fun getSceneType(): String
    }

    fun getSceneInfo(): SceneInfo?
}
