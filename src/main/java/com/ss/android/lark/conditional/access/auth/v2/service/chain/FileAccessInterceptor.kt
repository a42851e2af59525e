/*
 * Decides whether a file access check needs real evaluation, for both single models and batches.
 * Both paths test the same conditions in the same order: switch off with an unsupported point key,
 * the CCM external-access key, a file entity, and a skippable IM file read. The first match
 * returns ALLOW with source OTHERS. Otherwise the model or batch goes on through chain.proceed,
 * and only the single path reports the result to FileAuthMonitor.
 */
package com.ss.android.lark.conditional.access.auth.v2.service.chain

import com.ss.android.lark.conditional.access.auth.v2.AccessResult
import com.ss.android.lark.conditional.access.auth.v2.AccessResultFactory
import com.ss.android.lark.conditional.access.auth.v2.core.AccessChain
import com.ss.android.lark.conditional.access.auth.v2.core.AccessInterceptor
import com.ss.android.lark.conditional.access.auth.v2.core.AuthManager
import com.ss.android.lark.conditional.access.auth.v2.core.BatchAccessChain
import com.ss.android.lark.conditional.access.utils.AuthSwitch
import com.ss.android.lark.conditional.access.utils.FileAuthMonitor
import com.ss.android.lark.conditional.access.utils.result.DefaultResults
import com.ss.android.lark.security.compliance.api.model.filepolicy.FileEntity
import com.ss.android.lark.security.compliance.api.model.filepolicy.PolicyModel
import com.ss.android.lark.security.compliance.api.model.filepolicy.ResultType
import com.ss.android.lark.security.compliance.api.model.filepolicy.ValidateResultSource
import com.ss.android.lark.security.compliance.infra.settings.ComplianceSettings

/**
 * FileAccessInterceptor, 如果有文件实体的 PolicyModel，返回默认值，其他的交由链路继续鉴权
 */
class FileAccessInterceptor(private val manager: AuthManager) : AccessInterceptor {
    override fun intercept(chain: AccessChain): AccessResult {
        val model = chain.policyModel()
        // Allows only when both conditions hold. With the switch on, or with a supported point
        // key, the check carries on.
        if (!AuthSwitch.isEnabled() && !AccessResultFactory.supportedPointKeys().contains(model.pointKey)) {
            // 开关关闭 且 该 PointKey 不在支持列表中
            return AccessResult(ResultType.ALLOW, ValidateResultSource.OTHERS, null)
        }
        if (model.pointKey == "PointKey_CCM_OPEN_EXTERNAL_ACCESS") {
            // CCM 该场景不进行鉴权
            return AccessResult(ResultType.ALLOW, ValidateResultSource.OTHERS, null)
        }
        if (hasFileEntity(listOf(model))) {
            return AccessResult(ResultType.ALLOW, ValidateResultSource.OTHERS, null)
        }
        // The settings lookup runs only when the operation matches, because && stops at the first
        // false.
        if (model.entity.entityOperate == "IM_MSG_FILE_READ"
            && ComplianceSettings.getInstance().isImFileReadSkipped()
        ) {
            return AccessResult(ResultType.ALLOW, ValidateResultSource.OTHERS, null)
        }
        // 直接取结果鉴权
        val result = chain.proceed(model)
        // Only results from the chain are reported. The early ALLOW returns above skip monitoring.
        FileAuthMonitor.report(
            model,
            result.resultType,
            result.resultSource
        )
        return result
    }

    override suspend fun interceptBatch(chain: BatchAccessChain): Map<String /* taskId */, AccessResult> {
        val models = chain.policyModels()

        // The whole batch is decided by the first model's point key and operation, so a batch must
        // share them. An empty batch gets an empty result map.
        if (models.isEmpty() || !AuthSwitch.isEnabled() && !AccessResultFactory.supportedPointKeys().contains(models.first().pointKey)) {
            return DefaultResults.allowAll(models)
        }
        if (models.first().pointKey == "PointKey_CCM_OPEN_EXTERNAL_ACCESS") {
            // CCM 该场景不进行鉴权
            return DefaultResults.allowAll(models)
        }

        if (hasFileEntity(models)) {
            // 文件实体直接返回默认值
            return DefaultResults.allowAll(models)
        }
        if (models.first().entity.entityOperate == "IM_MSG_FILE_READ"
            && ComplianceSettings.getInstance().isImFileReadSkipped()
        ) {
            return DefaultResults.allowAll(models)
        }
        // Unlike the single path, batch results are returned without a FileAuthMonitor report.
        return chain.proceed(models)
    }

    private fun hasFileEntity(models: List<PolicyModel>): Boolean {
        // Only the first model's entity is inspected. For example, [file, message] is allowed as a
        // whole, while [message, file] goes entirely to the chain.
        return models.isNotEmpty() && models.first().entity is FileEntity
    }
}
