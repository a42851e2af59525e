package com.norriren.framework.utils

import java.util.UUID

/** Ids unique within and across runs. */
object UniqueIdUtils {
    @JvmStatic
    fun newId(): UUID = UUID.randomUUID()
}
