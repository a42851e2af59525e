package com.ss.android.lark.passportc.entity

/** Listener hooks name the user payload and the container state in several ways. */
typealias UserPayload = PassportUser

typealias StateData = PassportUser

typealias User = PassportUser

typealias SecretGroup = PassportUser

typealias PassportState = ScopeState

typealias UserSessionState = UserStatePayload

typealias UserStateEvent = UserStatePayload
