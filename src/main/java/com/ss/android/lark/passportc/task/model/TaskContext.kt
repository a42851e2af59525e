package com.ss.android.lark.passportc.task.model

import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.passportc.api.Scene

/**
 * What a task runs for: the scene, and the account (also read as options) of the user; loginData
 * holds the same user as the account that signed in.
 */
class TaskContext(val scene: Scene, user: User) {
    class Account(val user: User)

    val account: Account = Account(user)

    val options: Account
        get() = account

    class LoginData(val account: User?)

    val loginData: LoginData = LoginData(user)
}

typealias SecretPermissionDetail = TaskContext
