package com.ss.android.lark.myai.chat.keyboardtop

import com.ss.android.lark.pb.office_ai.QuickAction

/** What the quick actions above the keyboard ask of the chat they are in. */
interface KeyboardTopCallback {
    /** Parameters the chat adds when a quick action runs. */
    fun getQuickActionParams(quickAction: QuickAction): Map<String, String> = emptyMap()

    fun bizInputParams(quickAction: QuickAction): Map<String, String> = getQuickActionParams(quickAction)

    /** Parameters the chat adds when quick actions are fetched. */
    fun extraFetchParams(): Map<String, String> = emptyMap()

    /** Keyboard items the chat hides. */
    fun getBlockedKeyboardItemIds(): Collection<String> = emptyList()

    /** The plus-menu entries the chat offers. */
    fun getPlusTypes(): Collection<String> = emptyList()
}
