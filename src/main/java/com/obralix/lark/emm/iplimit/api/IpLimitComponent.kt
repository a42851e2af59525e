/*
 * Bundles the checker, dialog and account service that IpLimitManager receives.
 */
package com.obralix.lark.emm.iplimit.api

interface IpLimitComponent {
    val checker: IpLimitChecker
    val dialogController: IpLimitDialogController
    val accountService: IpLimitAccountService
}
