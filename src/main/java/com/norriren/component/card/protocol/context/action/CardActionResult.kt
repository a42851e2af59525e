/*
 * Outcome of a card action: an optional error, an optional message and a result string that
 * defaults to empty.
 */
package com.norriren.component.card.protocol.context.action

import android.text.TextUtils

class CardActionResult constructor(
    var request: CardActionResult.ActionError?,
    var context: CardActionResult.CardActionMessage?,
    var resultMsg: String = ""
) {
    class CardActionMessage {
        private var text: String? = null
        private var defaultText: String? = null
        /**
         * Uses text when it is non-empty and otherwise falls back to defaultText; for example,
         * text "" with defaultText "Done" gives "Done".
         */
        val response: String?
            get() = if (!TextUtils.isEmpty(text)) text else defaultText

        fun setDefaultText(defaultText: String?) {
            this.defaultText = defaultText
        }

        fun setText(text: String?) {
            this.text = text
        }
    }

    class ActionError {
        var code = 0
        var message: String? = null
    }

}
