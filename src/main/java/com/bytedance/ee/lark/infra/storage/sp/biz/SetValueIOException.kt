package com.bytedance.ee.lark.infra.storage.sp.biz

import java.io.IOException

/** A value that a storage refused to keep: [code] 10 for a value over the size cap, 20 for a full storage. */
class SetValueIOException(val code: Int, message: String) : IOException(message)
