/*
 * Contract for one extension: it receives the shared context through bindContext and sets itself
 * up in init.
 */
package com.ss.android.lark.myai.chat

import android.content.Intent

/**
 * 插件接口，只管理单独插件功能
 */
interface MyAiChatExtension {

    fun init()
    fun bindContext(context: MyAiChatContext)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return false
    }
}
