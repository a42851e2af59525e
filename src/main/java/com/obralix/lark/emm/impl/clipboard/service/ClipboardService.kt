package com.obralix.lark.emm.impl.clipboard.service

import com.obralix.lark.emm.impl.clipboard.manager2.ClipboardManager2
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.utils.LarkContext
import javax.inject.Inject

/** The clipboard of the user container: the app-wide manager that follows the signed-in user. */
class ClipboardService @Inject constructor() {
    val manager: ClipboardManager2
        get() = DependencyLocator.get(LarkContext.getApplication(), ClipboardManager2::class.java)
}
