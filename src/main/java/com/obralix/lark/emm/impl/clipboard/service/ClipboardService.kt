package com.obralix.lark.emm.impl.clipboard.service

import com.obralix.lark.emm.impl.clipboard.manager2.GlobalClipboardManager
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.utils.LarkContext
import javax.inject.Inject

/** The clipboard of the user container: the app-wide manager that follows the signed-in user. */
class ClipboardService @Inject constructor() {
    val manager: GlobalClipboardManager
        get() = DependencyLocator.get(LarkContext.getApplication(), GlobalClipboardManager::class.java)
}
