@file:JvmName("ChatTabProxies")

package com.ss.android.lark.tab.service

import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.internal.PassportAccessor

/** The app-wide pin-count service: the current user's, through its proxy. */
fun chatTabExtraService(passport: PassportContext, accessor: PassportAccessor): ChatTabExtraService =
    ChatTabExtraServiceProxy(passport, accessor)

/** The app-wide pin-count pushes: the current user's, through their proxy. */
fun chatTabExtraPush(passport: PassportContext, accessor: PassportAccessor): ChatTabExtraPushApi =
    ChatTabExtraPushProxy(passport, accessor)
