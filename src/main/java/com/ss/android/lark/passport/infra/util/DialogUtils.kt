/*
 * Shows alert dialogs from any thread by posting them to the main looper, and checks collections
 * for content; CollectionUtil.isNotEmpty is false for null and for empty.
 */
package com.ss.android.lark.passport.infra.util

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper

/** Shows the passport's plain alert dialogs (on the main thread; none without a live activity). */
object DialogUtils {
    @JvmStatic
    fun showDialog(
        activity: Activity?,
        title: String?,
        content: String?,
        confirm: String?,
        listener: DialogInterface.OnClickListener?
    ) {
        activity ?: return
        Handler(Looper.getMainLooper()).post {
            // Checked when the post runs, not when queued, since the activity may have begun
            // finishing in between.
            if (activity.isFinishing) return@post
            AlertDialog.Builder(activity).setTitle(title).setMessage(content)
                .setPositiveButton(confirm, listener).show()
        }
    }
}

/** Collection checks. */
object CollectionUtil {
    @JvmStatic
    fun isNotEmpty(collection: Collection<*>?): Boolean = !collection.isNullOrEmpty()
}
