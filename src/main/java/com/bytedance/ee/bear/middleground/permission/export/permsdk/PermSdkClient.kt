package com.bytedance.ee.bear.middleground.permission.export.permsdk

/** The permission SDK's client side, which the permission Koin module binds (no member is called yet). */
interface PermSdkClient
