package com.ss.lark.android.passport.biz.feature.switchuser.tasks

import com.norriren.framework.callback.Entity.ErrorResult

/** The throwable as the ErrorResult the monitor reporter takes. */
internal fun Throwable.toErrorResult(): ErrorResult = ErrorResultConverter.toErrorResult(this)
