package com.bytedance.ee.bear.rn.middleground.business.base

import com.bytedance.ee.bear.rn.RnPushProtocol

/** The RN panel's push protocol for the parameters the RN Koin module is given. */
class RnBasePushProtocolImpl(
    val first: String,
    val second: String,
    val third: String,
    val fourth: String,
    val extraParam: RnPushProtocol.RnPushExtraParam? = null
) : RnPushProtocol
