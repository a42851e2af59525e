package com.bytedance.ee.bear.rn.middleground.business.commonpush

import com.bytedance.ee.bear.rn.CommonPushProtocol
import com.ss.android.lark.docs.icon.util.DocIconType

/** The RN panel's CommonPushProtocol for the parameters the RN Koin module is given. */
class CommonPushProtocolImpl(val token: String, val iconType: DocIconType, val second: String) : CommonPushProtocol
