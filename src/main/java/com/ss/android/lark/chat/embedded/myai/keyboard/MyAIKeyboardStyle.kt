package com.ss.android.lark.chat.embedded.myai.keyboard

import com.ss.android.lark.biz.im.api.extension.keyboard.KeyboardStyle
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.keyboard.keyboard2.InputKeyboardPanel

/** The keyboard look of an embedded My AI page: its field names My AI while empty. */
class MyAIKeyboardStyle : KeyboardStyle {
    override fun apply(keyboard: InputKeyboardPanel) {
        keyboard.getPanel()?.editText?.setHint(R.string.MyAI_FeatureName_Text)
    }
}
