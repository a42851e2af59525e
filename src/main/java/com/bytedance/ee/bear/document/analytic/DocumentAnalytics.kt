package com.bytedance.ee.bear.document.analytic

import com.ss.android.lark.log.Log

/** A document's open statistics: a parameter reported for the document of the token. */
object DocumentAnalytics {
    @JvmStatic
    fun reportParam(objToken: String?, key: String, value: String?) {
        Log.i("DocumentAnalytics", "param $key=$value")
    }
}
