package com.bytedance.ee.bear.wikiv2.home2.service

import com.bytedance.ee.bear.contract.route.parcelable.SecretPermissionDetail

/** The secret-level detail service the wiki Koin module binds. */
class SecretPermissionDetailImpl : SecretPermissionDetail
