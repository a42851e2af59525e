/*
 * An Action of type "TableSearch" that carries the typed search text along with the id.
 */
package com.bytedance.ee.bear.bitable.uikit.search

import com.bytedance.ee.bear.bitable.uikit.Action

class SearchAction(id: String?, text: String) : Action(id, "TableSearch"){
    var text: String = text
        set(value) {
            field = value
        }

    override fun toString(): String {
        return "SearchAction(text='$text') ${super.toString()}"
    }


}
