package com.ss.android.lark.ug.facade.params

/** What a reach point tells the growth service: its scene, and the parameters that target it. */
interface ReachPointParams {
    fun getParams(): Map<String, String>

    fun getScene(): String
}
