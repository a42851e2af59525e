package com.bytedance.ee.bear.bitable.common.analytic

import com.bytedance.ee.bear.bitable.common.viewmodel.BitableCommonViewModel
import com.bytedance.ee.bear.contract.AppContract
import com.bytedance.ee.bear.domain.BearUrl

/** A bitable document's analytics: the session values, the document's address and its bitable state. */
open class DefaultBitableAnalytic(
    val contract: AppContract,
    val bearUrl: BearUrl?,
    val commonViewModel: BitableCommonViewModel
)
