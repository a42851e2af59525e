/*
 * Reports whether a string is null, empty, or made only of characters up to the space character.
 */
package com.ss.android.vc.base.util

import android.text.TextUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

object StringUtils {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
    @JvmStatic
    fun isBlank(str: String?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(str), null, patchRedirect, true, 359720)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return if (TextUtils.isEmpty(str)) {
            // This is reached only for non-null str. A tab followed by a space trims to nothing,
            // giving true.
            true
        } else str!!.trim { it <= ' ' }.isEmpty()
    }
}
