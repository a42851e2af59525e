package com.ss.android.lark.forwardv3.utils

import android.content.Context
import com.norriren.component.universe_design.toast.UDToast
import com.ss.android.lark.jxlh.R

/** File checks of the forward module. */
object FileUtils {
    /** Tells the user when the forwarded files cannot be had by (some of) the targets. */
    @JvmStatic
    fun checkFilePermission(context: Context, filePermCheck: Boolean?) {
        if (filePermCheck == true) {
            UDToast.show(context, R.string.chat_forward_file_no_permission)
        }
    }
}
