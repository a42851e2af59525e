package com.ss.android.lark.passport.infra.gray

/**
 * The passport's gray (staged rollout) switches as the server gives them, one entry each: whether
 * the switch is on for this device, or why it could not be read (errCode other than 0, msg).
 */
class PassportGray {
    var uniDID: Gray? = null
    var containerTaskRefactor: Gray? = null
    var updateUserListOptimize: Gray? = null
    var uniStorageOptimize: Gray? = null
    var containerUserServiceTransfer: Gray? = null
    var rustCommandRefactor: Gray? = null

    class Gray {
        var gray: Boolean = false
        var errCode: Int = 0
        var msg: String? = null
    }
}
