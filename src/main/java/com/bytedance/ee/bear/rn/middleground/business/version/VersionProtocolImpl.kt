package com.bytedance.ee.bear.rn.middleground.business.version

import com.bytedance.ee.bear.rn.VersionProtocol
import com.ss.android.lark.docs.icon.util.DocIconType

/** The RN panel's VersionProtocol for the parameters the RN Koin module is given. */
class VersionProtocolImpl(val token: String, val iconType: DocIconType) : VersionProtocol
