package com.ss.lark.android.passport.biz

import android.content.Context
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.utils.ApiUtils

/**
 * Starts the first-party MFA (multi-factor) verification and asks for its state, through
 * passport.
 */
class PassportMfaHelper {
    companion object {
        /**
         * Verifies the user for scope; callback gets the MFA token. The MFA pages are not in the
         * build.
         */
        @JvmStatic
        fun startMfa(context: Context?, unit: String?, scope: String, callback: IGetDataCallback<String>) {
            ApiUtils.getApi(IPassportApi::class.java).startMfaAuth(context, scope, null, unit)
            callback.onError(com.norriren.framework.callback.Entity.ErrorResult(-1, "MFA is not in the build"))
        }

        /** The state of the MFA of token for scope. */
        @JvmStatic
        fun checkMfaStatus(context: Context, token: String, scope: String, callback: IGetDataCallback<Int>) {
            ApiUtils.getApi(IPassportApi::class.java).checkMfaState(context, scope, token, null, callback)
        }
    }
}
