package com.ss.android.lark.conditional.access.auth.v2.scene

import com.ss.android.lark.security.compliance.api.model.filepolicy.PolicyEvent
import com.ss.android.lark.security.compliance.api.model.filepolicy.PolicyModel

/** The checks a document asks for when it opens, and the business key it hands along. */
class DocSceneRequest(private val policyModels: List<PolicyModel>, private val extra: Any?) {
    fun getPolicyModels(): List<PolicyModel> = policyModels

    fun getExtra(): Any? = extra
}

/** A document opened: its checks are made again. */
class DocSceneEvent(private val request: DocSceneRequest) : PolicyEvent {
    fun getRequest(): DocSceneRequest = request
}
