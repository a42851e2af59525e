package com.bytedance.ee.bear.middleground.permission.secret

/** The secret-level service the permission Koin module binds (no member is called yet). */
interface SecretService
