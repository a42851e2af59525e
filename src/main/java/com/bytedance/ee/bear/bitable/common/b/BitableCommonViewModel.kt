package com.bytedance.ee.bear.bitable.common.b

/** The bitable common view model, under the package name the card view settings import. */
typealias BitableCommonViewModel = com.bytedance.ee.bear.bitable.common.viewmodel.BitableCommonViewModel
