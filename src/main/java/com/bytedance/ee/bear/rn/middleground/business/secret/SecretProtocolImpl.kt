package com.bytedance.ee.bear.rn.middleground.business.secret

import com.bytedance.ee.bear.rn.SecretProtocol

/** The RN panel's SecretProtocol for the parameters the RN Koin module is given. */
class SecretProtocolImpl(val first: String, val second: String, val third: String, val fourth: String) : SecretProtocol
