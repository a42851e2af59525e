package com.obralix.lark.emm.impl.clipboard.helper

import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.utils.LarkContext

/** The id of the signed-in user's session, which the user's clipboard keys are made with. */
fun getSessionId(): String =
    DependencyLocator.get(LarkContext.getApplication(), PassportContext::class.java).currentSession()?.id.orEmpty()
