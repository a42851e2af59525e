/*
 * Menu filter added to each keyboard in AI chats. It shows only items whose key is in the
 * extension's keyboardMenuItems and enables every item it shows.
 */
package com.ss.android.lark.myai.chat

import com.ss.android.lark.keyboard.keyboard2.KeyboardMenuItem
import com.ss.android.lark.keyboard.keyboard2.KeyboardMenuItemFilter

internal class KeyboardItemFilter(private val extension: AiChatWindowExtension) : KeyboardMenuItemFilter {
    override fun shouldShowItem(item: KeyboardMenuItem) = item.getKey() in extension.keyboardMenuItems

    override fun shouldEnableItem(item: KeyboardMenuItem): Boolean {
        return true
    }
}
