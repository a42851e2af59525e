package com.bytedance.ee.bear.rn

/** The RN panel's version protocol of one document (no member is called yet). */
interface VersionProtocol
