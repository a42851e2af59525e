package com.ss.android.lark.forwardv3

import android.content.Intent
import androidx.fragment.app.Fragment
import com.ss.android.lark.forwardv3.configuration.ForwardTemplateNew
import com.ss.android.lark.forwardv3.plugins.ForwardCreateGroupChatFragment

/** The forward module's router: opens the pages the forward page leads to. */
object ForwardModule {
    object Router {
        /** The key under which a created group's chat id comes back. */
        const val createGroupChatResultKey = "create_group_chat_id"

        /** Opens group creation; its chat id comes back to the fragment under the request code. */
        fun startCreateGroup(fragment: Fragment, enableChatPreview: Boolean, requestCode: Int) {
            val activity = fragment.activity ?: return
            val template = ForwardTemplateNew.create()
            template.enableChatPreview = enableChatPreview
            val picker = ForwardCreateGroupChatFragment(template, object : com.ss.android.lark.forwardv3.plugins.CreateGroupChatPlugin.CreateGroupChatListener {
                override fun onCreateCancel() {
                    activity.supportFragmentManager.popBackStack()
                }

                override fun onCreateSuccess(chatId: String) {
                    activity.supportFragmentManager.popBackStack()
                    @Suppress("DEPRECATION")
                    fragment.onActivityResult(requestCode, android.app.Activity.RESULT_OK, Intent().putExtra(createGroupChatResultKey, chatId))
                }
            })
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, picker).addToBackStack(null).commitAllowingStateLoss()
        }
    }

    @JvmStatic
    fun getRouter(): Router = Router
}
