package com.bytedance.ee.bear.bitable.common

/**
 * The bitable view types the page reports ("1" grid, "2" kanban, "3" form, "4" gallery,
 * "5" gantt, as SceneModel reads them): others are unsupported here; a form's first screen is
 * not a table's, so its timings are skipped.
 */
object ViewTypeUtils {
    private val SUPPORTED = setOf("1", "2", "3", "4", "5")
    private const val FORM = "3"

    @JvmStatic
    fun isUnsupportedViewType(viewType: String?): Boolean = viewType !in SUPPORTED

    @JvmStatic
    fun isSkippedViewType(viewType: String?): Boolean = viewType == FORM
}
