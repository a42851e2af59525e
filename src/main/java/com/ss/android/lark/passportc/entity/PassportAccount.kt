package com.ss.android.lark.passportc.entity

/** A signed-in account: its user. */
class PassportAccount(val user: User) {
    /** The account's user as the listeners read it: its id. */
    class User(val userId: String)
}

/** A user has signed in with this account. */
class PassportLoginState(val account: PassportAccount)

/** The account now signed in, or null when none is. */
class PassportCurrentState(val account: PassportAccount?)

/** A user came online or went offline: the account of its session. */
class PassportOnlineState(val session: PassportAccount)

typealias SecretPermissionDetail = PassportOnlineState
