package com.ss.android.lark.mm.statistics.hitpoint

import org.json.JSONObject

/** The parameters of a click on a minutes page: what was clicked and where it leads. */
class HitPointEvent private constructor(val params: JSONObject) {
    class Builder {
        private val params = JSONObject()

        fun click(click: String) = apply { params.put("click", click) }

        fun target(target: String) = apply { params.put("target", target) }

        fun build() = HitPointEvent(params)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
