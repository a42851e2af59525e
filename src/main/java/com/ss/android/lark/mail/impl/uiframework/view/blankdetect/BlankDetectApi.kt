/*
 * Shared contract whose nested data class carries the report key and message IDs.
 */
package com.ss.android.lark.mail.impl.uiframework.view.blankdetect

interface BlankDetectApi {

    data class ReportContext(val eventReportKey : String?, val messageIDList : List<String>?)
}
