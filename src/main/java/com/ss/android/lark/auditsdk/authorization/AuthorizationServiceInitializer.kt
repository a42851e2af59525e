/*
 * Function object that creates a new AuthorizationService on every call.
 */
package com.ss.android.lark.auditsdk.authorization

object AuthorizationServiceInitializer : () -> AuthorizationService {
    override fun invoke(): AuthorizationService {
        return AuthorizationService()
    }

}
