package com.obralix.lark.emm.design.edittext

import com.obralix.lark.emm.impl.clipboard.dependency.ScsConfigHolder

/** The log of the editable helpers, through the clipboard's logger. */
object Log2 {
    @JvmStatic
    fun log(tag: String, msg: String) = ScsConfigHolder.scsLogger.info(tag, msg)
}
