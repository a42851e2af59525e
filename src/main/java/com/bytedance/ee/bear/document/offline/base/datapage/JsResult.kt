package com.bytedance.ee.bear.document.offline.base.datapage

/** The result codes of the offline data commands, as the document page reads them. */
enum class JsResult(val code: Int, val message: String) {
    SUCCESS(0, "success"),
    FAIL(-1, "fail"),
    FAILED_HAS_NEW_DATA(-2, "newer data is stored")
}
