package com.obralix.lark.emm.impl.clipboard.dependency

/** The clipboard's logger under the name the host implements it by. */
typealias ClipboardLogger = ScsLogger2
