/*
 * Signals that the account interceptor reported failure, failing the switch task.
 */
package com.ss.lark.android.passport.biz.feature.switchuser.tasks

internal class AccountInterceptException : Exception("AccountIntercept")
