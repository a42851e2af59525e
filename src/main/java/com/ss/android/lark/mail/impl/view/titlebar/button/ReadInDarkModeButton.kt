package com.ss.android.lark.mail.impl.view.titlebar.button

import com.ss.android.lark.jxlh.R
import com.ss.android.lark.mail.impl.view.titlebar.AbsButton

/** Reads the mail in dark mode again. */
class ReadInDarkModeButton(listener: OnButtonClickListener?) : AbsButton(listener) {
    override fun getIconRes(): Int = R.drawable.mail_dark_mode_icon
}
