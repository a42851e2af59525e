package com.bytedance.ee.bear.rn

/** The RN panel's common push protocol of one document (no member is called yet). */
interface CommonPushProtocol
