package com.ss.android.lark.biz.im.api.extension.keyboard.menu.common

/** The keyboard's common menu (emoji, mentions...): whether it shows in the toolbar and in the panel. */
class CommonMenuConfig private constructor(val showInToolbar: Boolean, val showInPanel: Boolean) {
    class Builder {
        private var showInToolbar = true
        private var showInPanel = true

        fun showInToolbar(show: Boolean) = apply { showInToolbar = show }

        fun showInPanel(show: Boolean) = apply { showInPanel = show }

        fun build() = CommonMenuConfig(showInToolbar, showInPanel)
    }
}
