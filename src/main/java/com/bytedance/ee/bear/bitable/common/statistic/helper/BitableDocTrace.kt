package com.bytedance.ee.bear.bitable.common.statistic.helper

import com.bytedance.ee.bear.document.DocumentViewModel

/**
 * Null when this document carries no open-file trace id.
 */
fun DocumentViewModel.getTraceId(): String? {
    return BitableOpenFileStatistic.getTraceId(this)
}
