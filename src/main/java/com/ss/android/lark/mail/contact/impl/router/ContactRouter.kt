package com.ss.android.lark.mail.contact.impl.router

import android.content.Context
import android.content.Intent
import com.ss.android.lark.log.Log

/**
 * Opens the app's contact pages from mail: the contact picker, which handles the pick action.
 */
class ContactRouter private constructor() {
    /**
     * Opens the contact picker to share the given user, with some contacts already picked and some
     * not offered; a build without a picker only logs.
     */
    fun openContactPicker(context: Context?, userId: String, scene: Int, selectedIds: ArrayList<String>, excludedIds: ArrayList<String>) {
        context ?: return
        val intent = Intent(ACTION_PICK_CONTACT).setPackage(context.packageName)
            .putExtra("share_user_id", userId)
            .putExtra("scene", scene)
            .putStringArrayListExtra("selected_ids", selectedIds)
            .putStringArrayListExtra("excluded_ids", excludedIds)
        if (intent.resolveActivity(context.packageManager) == null) {
            Log.w(TAG, "no contact picker")
            return
        }
        context.startActivity(intent)
    }

    companion object {
        private const val TAG = "ContactRouter"
        const val ACTION_PICK_CONTACT = "com.ss.android.lark.contact.action.PICK"
        private val INSTANCE = ContactRouter()

        @JvmStatic
        fun getInstance(): ContactRouter = INSTANCE
    }
}
