package com.bytedance.ee.bear.rn

/** The RN panel's file-deletion protocol (no member is called yet). */
interface FileDeleteProtocol
