/*
 * Builds and shows the tab-manager dialog for a chat. TabOrderManagerView is its content, and the
 * dialog is closed through the view's listener. The caller gets back a showing state wrapping the
 * dialog.
 */
package com.ss.android.lark.tab.manager

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.norriren.component.universe_design.dialog.UDDialogController
import com.ss.android.lark.chat.chatwindow.chat.v2.push.ChatPushContainer
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.tab.manager.dialog.TabOrderManagerDialogBuilder
import com.ss.android.lark.tab.manager.dialog.TabOrderManagerView

/** Opens a chat's tab manager over [FragmentActivity]. */
object ChatTabManagerLauncher {
    /** Whether the tab manager shows: 0 while it does, 1 once it is gone. */
    interface DialogShowingState {
        fun getShowingCode(): Int
    }

    @JvmStatic
    fun show(activity: FragmentActivity, chatContainer: ChatPushContainer, chat: Chat): DialogShowingState {
        // ViewModelProvider keeps one TabManagerViewModel per activity. A second show in the same
        // activity reuses the model made first, with the chat it was made for.
        val viewModel = ViewModelProvider(activity, ChatTabViewModelFactory(chatContainer, chat)).get(TabManagerViewModel::class.java)
        val builder = TabOrderManagerDialogBuilder(activity).setViewModel(viewModel)
        // The content's listener is built before the dialog exists. It starts as a no-op and is
        // pointed at the dialog once show returns.
        var dismiss: () -> Unit = {}
        builder.controller(object : UDDialogController(activity) {
            override fun onCreateContent(): View = TabOrderManagerView(activity, viewModel, object : TabOrderManagerView.Listener {
                override fun onDismiss() = dismiss()
            })
        })
        val dialog = builder.show()
        // Only from here does onDismiss close the dialog.
        dismiss = { dialog.dismiss() }
        return DialogShowingStateProvider(dialog)
    }
}
