/*
 * Gives AbsButton the permanent-delete icon and passes the optional click listener straight to its
 * constructor.
 */
package com.ss.android.lark.mail.impl.view.titlebar.button

import com.ss.android.lark.jxlh.R
import com.ss.android.lark.mail.impl.view.titlebar.AbsButton

/** Deletes the shown mail for good. */
class DeleteForeverButton(listener: OnButtonClickListener?) : AbsButton(listener) {
    override fun getIconRes(): Int = R.drawable.mail_delete_forever_icon
}
