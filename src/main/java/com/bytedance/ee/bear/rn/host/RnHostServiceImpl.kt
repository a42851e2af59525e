package com.bytedance.ee.bear.rn.host

/** The React Native host service the RN Koin module binds. */
class RnHostServiceImpl : RnHostService
