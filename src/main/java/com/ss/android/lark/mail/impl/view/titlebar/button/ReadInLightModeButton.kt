package com.ss.android.lark.mail.impl.view.titlebar.button

import com.ss.android.lark.jxlh.R
import com.ss.android.lark.mail.impl.view.titlebar.AbsButton

/** Reads the mail in light mode while the app is dark. */
class ReadInLightModeButton(listener: OnButtonClickListener?) : AbsButton(listener) {
    override fun getIconRes(): Int = R.drawable.mail_light_mode_icon
}
