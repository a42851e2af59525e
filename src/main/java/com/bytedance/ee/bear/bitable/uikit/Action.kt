package com.bytedance.ee.bear.bitable.uikit

/**
 * An action of a bitable widget that goes to the page: the widget's id and the action's name.
 */
open class Action(val id: String?, val action: String?) {
    override fun toString(): String {
        return "Action(id=$id, action=$action)"
    }
}
