package com.bytedance.ee.bear.rn

/** The documents' middle-ground service over the React Native panel; the RN Koin module binds it. */
interface MiddlegroundService
