/*
 * An Action that also carries a move's source and target positions; toString puts them before the
 * base text.
 */
package com.bytedance.ee.bear.bitable.uikit.catalog

import com.bytedance.ee.bear.bitable.uikit.Action

class SortAction(id: String?, action: String?, val fromIndex: Int, val toIndex: Int) : Action(id, action) {
    override fun toString(): String {
        return "SortAction(action=$action, from=$fromIndex, to=$toIndex) ${super.toString()}"
    }
}
