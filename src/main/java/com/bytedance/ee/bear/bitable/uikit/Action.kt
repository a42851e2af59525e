package com.bytedance.ee.bear.bitable.uikit

import com.bytedance.ee.util.io.NonProguard

/**
 * An action of a bitable widget that goes to the page: the widget's id and the action's name.
 */
open class Action(val id: String?, val action: String?) : NonProguard {
    override fun toString(): String {
        return "Action(id=$id, action=$action)"
    }
}
