package com.bytedance.ee.bear.rn.host

/** The React Native host service (no member is called yet). */
interface RnHostService
