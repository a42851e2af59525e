package com.bytedance.ee.bear.rn

/** The React Native panel service the RN Koin module binds. */
class RnServiceImpl : RnService
