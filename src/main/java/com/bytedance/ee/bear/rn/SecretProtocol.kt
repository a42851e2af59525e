package com.bytedance.ee.bear.rn

/** The RN panel's secret-level protocol (no member is called yet). */
interface SecretProtocol
