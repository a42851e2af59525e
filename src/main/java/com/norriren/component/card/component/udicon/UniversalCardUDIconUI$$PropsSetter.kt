/*
 * Applies a named property update to a UniversalCardUDIconUI: "props" is read from the styles and
 * handed to setUDIconContent, and every other name falls through to the superclass setter.
 */
package com.norriren.component.card.component.udicon

import com.lynx.tasm.behavior.s
import com.lynx.tasm.behavior.ui.LynxBaseUI
import com.lynx.tasm.behavior.ui.`LynxUI$$PropsSetter`
import java.lang.reflect.InvocationTargetException

class `UniversalCardUDIconUI$$PropsSetter` : `LynxUI$$PropsSetter`() {

    @Throws(
        IllegalAccessException::class,
        InvocationTargetException::class
    )
    override fun a(ui: LynxBaseUI, name: String, styles: s) {
        // The cast throws if this setter is given any other UI type.
        val udIconUI = ui as UniversalCardUDIconUI
        when (name) {
            "props" -> udIconUI.setUDIconContent(styles.e("props"))
            else -> super.a(ui, name, styles)
        }
    }
}
