package com.bytedance.ee.bear.rn.middleground.business.filedelete

import com.bytedance.ee.bear.rn.FileDeleteProtocol

/** The RN panel's FileDeleteProtocol for the parameters the RN Koin module is given. */
class FileDeleteProtocolImpl(val first: String, val second: String, val third: String, val fourth: String) : FileDeleteProtocol
