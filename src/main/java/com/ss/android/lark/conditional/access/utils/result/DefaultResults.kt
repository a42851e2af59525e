/*
 * Supplies answers given without asking the policies. The fallback allow is delegated to
 * ValidateResultBuilder, and the batch forms map each model's taskId to an answer; with associate,
 * a repeated taskId keeps the last model's entry.
 */
package com.ss.android.lark.conditional.access.utils.result

import com.bytedance.lark.policy.model.ResponseType
import com.ss.android.lark.conditional.access.auth.AuthResult
import com.ss.android.lark.conditional.access.utils.ValidateResultBuilder
import com.ss.android.lark.security.compliance.api.model.filepolicy.PolicyModel
import com.ss.android.lark.security.compliance.api.model.filepolicy.ResultType
import com.ss.android.lark.security.compliance.api.model.filepolicy.ValidateResultSource

/** The answers given without asking the policies. */
object DefaultResults {
    @JvmStatic
    fun fallbackResult(): AuthResult = ValidateResultBuilder.fallbackResult()

    @JvmStatic
    fun allowAll(models: List<PolicyModel>): Map<String, AuthResult> =
        models.associate { it.taskId to AuthResult(ResultType.ALLOW, ValidateResultSource.OTHERS, null) }

    /** The chain ran out of interceptors: the fallback answer for each model. */
    @JvmStatic
    fun build(models: List<PolicyModel>): Map<String, AuthResult> = models.associate { it.taskId to fallbackResult() }

    /**
     * A null response type maps to OTHERS.
     */
    @JvmStatic
    fun getValidateResultSource(type: ResponseType?): ValidateResultSource = ValidateResultBuilder.source(type)
}
