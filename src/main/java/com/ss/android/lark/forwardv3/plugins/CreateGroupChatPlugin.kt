/*
 * Adds a member picker for a new group to the forward page. attachRootView makes a tap on the
 * given view add a ForwardCreateGroupChatFragment over the activity's content. The picker's
 * listener removes the picker before passing cancel or success on to this plugin's listener. The
 * fragment field holds the open picker, so at most one is added until close clears the field.
 */
package com.ss.android.lark.forwardv3.plugins

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ss.android.lark.forwardv3.configuration.ForwardTemplateNew

/**
 * "Create a group and send" inside the forward page: a tap on its view opens the member picker
 * over the page; the listener hears the group made, or the picker left.
 */
class CreateGroupChatPlugin(
    private val template: ForwardTemplateNew,
    private val listener: CreateGroupChatListener
) : ForwardPlugin {
    interface CreateGroupChatListener {
        fun onCreateCancel()

        fun onCreateSuccess(chatId: String)
    }

    private var fragment: ForwardCreateGroupChatFragment? = null

    override fun attachRootView(activity: Activity?, view: View) {
        // Without a FragmentActivity no click listener is set, so taps on the view do nothing.
        val host = activity as? FragmentActivity ?: return
        view.setOnClickListener {
            // A second tap while a picker is open is ignored, so two pickers never stack.
            if (fragment != null) return@setOnClickListener
            val picker = ForwardCreateGroupChatFragment(template, object : CreateGroupChatListener {
                override fun onCreateCancel() {
                    close(host)
                    listener.onCreateCancel()
                }

                override fun onCreateSuccess(chatId: String) {
                    close(host)
                    listener.onCreateSuccess(chatId)
                }
            })
            fragment = picker
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, picker).commitAllowingStateLoss()
        }
    }

    private fun close(activity: FragmentActivity) {
        fragment?.let { activity.supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
        fragment = null
    }
}
