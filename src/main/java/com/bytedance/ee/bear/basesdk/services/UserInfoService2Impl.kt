/*
 * Gives the documents the id of the passport's foreground user, or null when there is no
 * foreground user.
 */
package com.bytedance.ee.bear.basesdk.services

import com.bytedance.ee.bear.contract.UserInfoService2
import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.utils.ApiUtils

/**
 * The documents' user: the passport's foreground user.
 */
class UserInfoService2Impl : UserInfoService2 {
    override fun getUserId(): String? = ApiUtils.getApi(IPassportApi::class.java).foregroundUser?.userId
}
