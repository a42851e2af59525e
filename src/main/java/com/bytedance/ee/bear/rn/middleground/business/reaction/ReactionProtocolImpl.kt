package com.bytedance.ee.bear.rn.middleground.business.reaction

import com.bytedance.ee.bear.rn.ReactionProtocol
import com.ss.android.lark.docs.icon.util.DocIconType

/** The RN panel's ReactionProtocol for the parameters the RN Koin module is given. */
class ReactionProtocolImpl(val token: String, val iconType: DocIconType) : ReactionProtocol
