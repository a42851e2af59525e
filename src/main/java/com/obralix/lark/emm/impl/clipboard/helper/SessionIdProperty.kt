package com.obralix.lark.emm.impl.clipboard.helper

/** The id of the signed-in user's session. */
val sessionId: String
    get() = getSessionId()
