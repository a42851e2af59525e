package com.bytedance.ee.bear.rn

/** The React Native panel service (no member is called yet). */
interface RnService
