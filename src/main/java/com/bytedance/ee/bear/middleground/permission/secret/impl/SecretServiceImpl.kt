package com.bytedance.ee.bear.middleground.permission.secret.impl

import com.bytedance.ee.bear.middleground.permission.secret.SecretService

/** The secret-level service the permission Koin module binds. */
class SecretServiceImpl : SecretService
