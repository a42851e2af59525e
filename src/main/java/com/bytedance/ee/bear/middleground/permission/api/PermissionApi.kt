package com.bytedance.ee.bear.middleground.permission.api

/** The permission module's API (no member is called yet). */
interface PermissionApi
