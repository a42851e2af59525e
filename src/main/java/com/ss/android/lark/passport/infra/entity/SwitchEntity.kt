package com.ss.android.lark.passport.infra.entity

import com.ss.android.lark.passport.signinsdk_api.account.User

/**
 * One account switch: to whom (targetUserId, and the user when known), why (switchReason, see
 * SwitchReasonConstants) and how (skip the server call, a retry, a rollback after a failed
 * switch, the flow state debug mocks key on, where an automatic switch to the next valid user
 * stands).
 */
class SwitchEntity @JvmOverloads constructor(
    var targetUserId: String?,
    var switchReason: Int,
    var isSkipInterfaceCall: Boolean = false
) {
    var targetUser: User? = null
    var targetCredentialId: String? = null
    var customLoadingText: String? = null
    var isRetry: Boolean = false
    var isFromRollback: Boolean = false
    var isNeedRequestSwitchUser: Boolean = true
    var switchFlowState: Int = 0
    var nextValidInfo: NextValidInfo = NextValidInfo()

    /** Where an automatic switch to the next valid user stands: the candidate's index. */
    class NextValidInfo(var currentIndex: Int = 0, var isToNextValid: Boolean = false)
}
