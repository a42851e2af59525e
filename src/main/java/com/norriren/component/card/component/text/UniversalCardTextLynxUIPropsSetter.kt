/*
 * Routes the "props" attribute to setContent, passing the map read from value by key, and leaves
 * every other key to the base LynxUI setter.
 */
package com.norriren.component.card.component.text

import com.lynx.tasm.behavior.s
import com.lynx.tasm.behavior.ui.LynxBaseUI
import com.lynx.tasm.behavior.ui.`LynxUI$$PropsSetter`

class `UniversalCardTextLynxUI$$PropsSetter` : `LynxUI$$PropsSetter`() {
    override fun a(
        node: LynxBaseUI,
        key: String,
        value: s
    ) {
        val ui = node as UniversalCardTextLynxUI
        when (key) {
            "props" -> ui.setContent(value.e(key))
            else -> super.a(ui, key, value)
        }
    }
}
