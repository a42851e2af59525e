/*
 * Applies Lynx attributes to a UniversalCardLynxCheckBoxUI by name. The value read with
 * props.e(name) goes to setContent or setCheckBoxState, and every other name goes to the base
 * LynxUI setter.
 */
package com.norriren.component.card.component.checkbox

import com.lynx.tasm.behavior.s
import com.lynx.tasm.behavior.ui.LynxBaseUI
import com.lynx.tasm.behavior.ui.`LynxUI$$PropsSetter`

import java.lang.reflect.InvocationTargetException

open class `UniversalCardLynxCheckBoxUI$$PropsSetter` : `LynxUI$$PropsSetter`() {
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun a(ui: LynxBaseUI, name: String, props: s) {
        // Throws ClassCastException if the UI is any other kind.
        val sign = ui as UniversalCardLynxCheckBoxUI
        when (name) {
            "props" -> sign.setContent(props.e(name))
            "checkBoxState" -> sign.setCheckBoxState(props.e(name))
            else -> super.a(ui, name, props)
        }
    }
}
