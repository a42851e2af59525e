package com.bytedance.ee.bear.lark.biz.bitable.recommend

import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.engine.GlideException

/** The HTTP status of a failed image load, or -1 when it failed before or without an answer. */
val GlideException.errorCode: Int
    get() = rootCauses.filterIsInstance<HttpException>().firstOrNull()?.statusCode ?: -1
