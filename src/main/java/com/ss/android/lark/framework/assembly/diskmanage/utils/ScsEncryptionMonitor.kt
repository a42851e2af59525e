/*
 * Reports file-stream encryption monitoring data to the security compliance API. Every call uses
 * the same fixed event name, and the log, result and performance maps and the sample rate pass
 * through unchanged.
 */
package com.ss.android.lark.framework.assembly.diskmanage.utils

import com.ss.android.lark.security.compliance.api.subapi.ISecurityComplianceInternalApi
import com.ss.android.lark.utils.ApiUtils

object ScsEncryptionMonitor {
    @JvmStatic
    fun monitorEvent(
        cubeLog: Map<String, Any?>? = null,
        resultEvent: Map<String, Any>? = null,
        perfEvent: Map<String, Any>? = null,
        sampleRate: Int = 0
    ){
        val api = ApiUtils.getApi(ISecurityComplianceInternalApi::class.java)
        api.monitorEventV2("scs_file_stream_encryption", cubeLog, resultEvent, perfEvent, sampleRate)
    }
}
