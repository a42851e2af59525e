/*
 * Bundles what the mine pages need within a user's scope: the RustClient it was built with, the
 * mine module's dependency, and an opener for the status line editor. The opener sends the edit
 * action only within the app's own package. It carries the description text and the value of its
 * type as extras, and starts the activity for a result under the caller's request code.
 */
package com.ss.android.lark.mine.userscope

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.bytedance.lark.rustclient.api.RustClient
import com.ss.android.lark.chat.entity.chatter.ChatterDescription
import com.ss.android.lark.mine.MineModule

/** The mine pages' dependencies within the signed-in user's scope. */
class UserScopeDeps(private val rustClient: RustClient) {

    /** Opens the editor of the user's status line. */
    interface DescriptionDependency {
        fun openDescriptionEditor(context: Context?, fragment: Fragment, description: ChatterDescription, requestCode: Int)
    }

    private val descriptionDependency = object : DescriptionDependency {
        override fun openDescriptionEditor(context: Context?, fragment: Fragment, description: ChatterDescription, requestCode: Int) {
            val intent = Intent(ACTION_EDIT_DESCRIPTION)
                .setPackage(fragment.requireContext().packageName)
                .putExtra(EXTRA_DESCRIPTION, description.description)
                .putExtra(EXTRA_DESCRIPTION_TYPE, description.type.value)
            // When no activity in the package handles the action, nothing is started and no result
            // will come back.
            if (intent.resolveActivity(fragment.requireContext().packageManager) != null) {
                fragment.startActivityForResult(intent, requestCode)
            }
        }
    }

    fun getMineDependency(): MineModule.MineDependency = MineModule.getDependency()

    fun getRustClient(): RustClient = rustClient

    fun getDescriptionDependency(): DescriptionDependency = descriptionDependency

    companion object {
        const val ACTION_EDIT_DESCRIPTION = "com.ss.android.lark.action.EDIT_DESCRIPTION"
        const val EXTRA_DESCRIPTION = "description"
        const val EXTRA_DESCRIPTION_TYPE = "description_type"
    }
}
