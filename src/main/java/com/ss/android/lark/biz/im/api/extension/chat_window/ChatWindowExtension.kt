package com.ss.android.lark.biz.im.api.extension.chat_window

import android.content.Intent

/**
 * A piece that a chat window takes in (handed out by a [ChatWindowProvider]): the window calls
 * [init] once it has its chat, then passes on its lifecycle, back presses and activity results.
 */
interface ChatWindowExtension {
    fun init(chatWindow: ChatWindow, initParams: ChatInitParams)

    fun onStart() {}

    fun onResume() {}

    fun onPause() {}

    fun onStop() {}

    fun onDestroy() {}

    /** True when the extension handles the back press itself. */
    fun shouldInterceptBack(): Boolean = false

    /** True when the extension handled the result. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = false

    /** Parameters the extension adds to the window's hit points. */
    fun getLogParams(): Map<String, String> = emptyMap()
}
