package com.obralix.lark.platform.component.widget_biz_dinghelper.helper.view

import android.os.CountDownTimer

/** How a card is closed: by id (null: the whole window), or when its time runs out. */
object CloseContract {
    interface CloseListener {
        fun onClose(id: String?)
    }

    abstract class CloseTimer(timeout: Long) : CountDownTimer(timeout, timeout) {
        override fun onTick(millisUntilFinished: Long) {}
    }
}
