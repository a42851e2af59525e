/*
 * Pairs an icon view with a provider that is itself an action, and returns whatever action that
 * provider currently supplies.
 */
package com.ss.android.lark.keyboard.keyboard2

import android.view.View

class IconHolder(val iconView: View, private val dependency : ActionProvider) {

    interface Action2 {
        fun perform()
    }

    interface ActionProvider : Action2 {
        fun getAction(): Action2
    }


    fun getAction() : Action2 = dependency.getAction()

}
