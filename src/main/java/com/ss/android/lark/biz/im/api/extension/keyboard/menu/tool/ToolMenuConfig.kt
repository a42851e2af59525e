/*
 * Holds where the tool menu shows and what reports its taps: the Builder starts both switches at
 * true with no reporter, and build passes the current values to the private constructor.
 */
package com.ss.android.lark.biz.im.api.extension.keyboard.menu.tool

import com.ss.android.lark.keyboard.toolmenu.hitpoint.ToolMenuHitPointImpl

/** The keyboard's tool menu: where it shows and what reports its taps. */
class ToolMenuConfig private constructor(val showInToolbar: Boolean, val showInPanel: Boolean, val hitPoint: ToolMenuHitPointImpl?) {
    class Builder {
        private var showInToolbar = true
        private var showInPanel = true
        /**
         * Stays null unless hitPoint is called, so a config may carry no tap reporter.
         */
        private var hitPoint: ToolMenuHitPointImpl? = null

        fun showInToolbar(show: Boolean) = apply { showInToolbar = show }

        fun showInPanel(show: Boolean) = apply { showInPanel = show }

        fun hitPoint(hitPoint: ToolMenuHitPointImpl) = apply { this.hitPoint = hitPoint }

        fun build() = ToolMenuConfig(showInToolbar, showInPanel, hitPoint)
    }
}
