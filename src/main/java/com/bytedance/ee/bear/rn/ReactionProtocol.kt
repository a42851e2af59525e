package com.bytedance.ee.bear.rn

/** The RN panel's reaction protocol of one document (no member is called yet). */
interface ReactionProtocol
