package com.bytedance.ee.bear.contract

/** The signed-in user's identity. */
interface UserInfoService2 {
    fun getUserId(): String?
}
