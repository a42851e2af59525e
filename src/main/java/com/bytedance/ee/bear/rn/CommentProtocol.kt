package com.bytedance.ee.bear.rn

/** The RN panel's comment protocol of one document (no member is called yet). */
interface CommentProtocol
