package com.ss.lark.android.passport.biz.compat.v2.featurec.network.responese

import com.ss.android.lark.passport.signinsdk_api.account.ResponseUser

/** The info of the "enter_app" step: the users the device now has (the switched-to user among them). */
class EnterAppStep {
    var userList: List<ResponseUser> = emptyList()
}
