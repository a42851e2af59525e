package com.bytedance.ee.bear.bitable.common.statistic.helper

import com.bytedance.ee.bear.document.DocumentViewModel

/**
 * Null when this document carries no open-file trace id.
 */
fun DocumentViewModel.getTraceId(): String? {
    return BitableOpenFileStatistic.getTraceId(this)
}

/** The open-file trace id of a document, null when it carries none. */
fun docTraceId(document: DocumentViewModel): String? = document.getTraceId()
