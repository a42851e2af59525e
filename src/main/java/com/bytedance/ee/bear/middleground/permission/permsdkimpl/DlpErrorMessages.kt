/*
 * Maps a DLP error code to a localized message from string resources; unlisted codes yield an
 * empty string.
 */
package com.bytedance.ee.bear.middleground.permission.permsdkimpl

import com.bytedance.ee.bear.lark.dependency.ServerTimeService
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.utils.UIHelper

object DlpErrorMessages {
    fun getErrorMessage(token: String, operation: String, errorCode: Int): String {
        // Fetched from Koin on every call, even for codes that never use it.
        val serverTime = (org.koin.java.KoinJavaComponent.get(ServerTimeService::class.java)).currentTime()
        return when (errorCode) {
            900099001,
            900099002 -> {
                // Both codes fill the "number" placeholder with the server time read above.
                UIHelper.mustacheFormat(R.string.LarkCCM_Docs_DLP_SystemChecking_Mob, "number", serverTime.toString())
            }
            900099003 ->  {
                return UIHelper.getString(R.string.LarkCCM_Docs_DLP_SensitiveInfo_ActionFailed)
            }
            900099004 -> {
                return UIHelper.getString(R.string.LarkCCM_Docs_DLP_Toast_ActionFailed)
            }
            -900099004 -> {
                // Only the exact operation "CCM_CONTENT_COPY" gets the copy-specific toast; any
                // other value gets the generic failure text.
                if ("CCM_CONTENT_COPY".equals(operation)) {
                    return UIHelper.getString(R.string.LarkCCM_Docs_DLP_CopyFailed_Toast)
                }else {
                    return UIHelper.getString(R.string.LarkCCM_Docs_DLP_Toast_ActionFailed)
                }
            }
            else -> ""
        }
    }
}
