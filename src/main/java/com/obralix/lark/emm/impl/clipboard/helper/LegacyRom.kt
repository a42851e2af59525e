package com.obralix.lark.emm.impl.clipboard.helper

/** Whether this is a vendor ROM whose own clipboard service (Android 11 or older) is hooked too. */
fun isLegacyRom(): Boolean = isLegacyRom
