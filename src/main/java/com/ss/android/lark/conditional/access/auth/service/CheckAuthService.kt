/*
 * Evaluates file and security policy models into allow or error results. It works synchronously
 * for one model and asynchronously for a batch, and merges each model's subject result with its
 * optional object result. The synchronous path runs checkModelAuth on the subject and object,
 * merges the two, replaces ERROR with a fallback, then applies the config and reports user
 * operations. The asynchronous path checks subject and object batches in parallel through
 * checkAuthorityWithCallback. That method reads cached results on a worker pool and refreshes
 * missing, expired or error entries through policyService.updateAuth. Results are keyed by taskId
 * throughout and are delivered on the UI executor or the Main dispatcher.
 */
package com.ss.android.lark.conditional.access.auth.service

import com.bytedance.lark.policy.model.PolicyResult
import com.norriren.framework.thread.CoreThreadPool
import com.ss.android.lark.conditional.access.auth.AuthResult
import com.ss.android.lark.conditional.access.auth.FileAuthPolicyService
import com.ss.android.lark.conditional.access.auth.PolicyRegistry
import com.ss.android.lark.conditional.access.auth.toValidateResult
import com.ss.android.lark.conditional.access.utils.AuthLogger
import com.ss.android.lark.conditional.access.utils.AuthSwitch
import com.ss.android.lark.conditional.access.utils.FileAuthMonitor
import com.ss.android.lark.conditional.access.utils.ValidateResultBuilder
import com.ss.android.lark.security.compliance.api.model.filepolicy.FileEntity
import com.ss.android.lark.security.compliance.api.model.filepolicy.PolicyModel
import com.ss.android.lark.security.compliance.api.model.filepolicy.ResultType
import com.ss.android.lark.security.compliance.api.model.filepolicy.ValidateCallback
import com.ss.android.lark.security.compliance.api.model.filepolicy.ValidateConfig
import com.ss.android.lark.security.compliance.api.model.filepolicy.ValidateResult
import com.ss.android.lark.security.compliance.api.model.filepolicy.ValidateResultSource
import com.ss.android.lark.security.compliance.api.model.filepolicy.objectModel
import com.ss.android.lark.security.compliance.api.model.filepolicy.subjectModel
import com.ss.android.lark.security.compliance.infra.coroutine.ComplianceScope
import com.ss.android.lark.security.compliance.infra.log.ScsLogger
import com.ss.android.lark.security.compliance.infra.settings.ComplianceSettings
import com.ss.android.lark.security.compliance.infra.util.GsonUtils
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * policyService supplies cached checks, refreshes, fallbacks and operate reporting. shareService
 * is consulted only when a merged async result is ERROR, the switch is off and the operation is
 * IM_MSG_FILE_READ.
 */
class CheckAuthService(
    private val policyService: FileAuthPolicyService,
    private val shareService: SenderAccessService
) {

    companion object {
        const val TAG = "SecurityPolicy_CheckAuthService"
    }

    /**
     * Callbacks from fastAllow and checkAuthorityWithCallback are posted here, so callers get
     * results on this executor whichever thread did the work.
     */
    private val uiExecutor = CoreThreadPool.getDefault().uiExecutor

    /**
     * Returns ALLOW without a policy lookup in four cases: the switch is off and the point key is
     * not registered, the point key is the external-access key, the entity is a FileEntity, or the
     * operation is IM_MSG_FILE_READ with allowFileRead set.
     */
    private fun checkModelAuth(policyModel: PolicyModel): AuthResult {
        if (!AuthSwitch.isEnabled() && !PolicyRegistry.allowedPointKeys()
                .contains(policyModel.pointKey)
        ) {
            return AuthResult(ResultType.ALLOW, ValidateResultSource.OTHERS, null)
        }

        if (policyModel.pointKey == "PointKey_CCM_OPEN_EXTERNAL_ACCESS") {
            return AuthResult(ResultType.ALLOW, ValidateResultSource.OTHERS, null)
        }

        if (isFileEntityList(listOf(policyModel))) {
            return AuthResult(ResultType.ALLOW, ValidateResultSource.OTHERS, null)
        }

        // allowFileRead is tested before blockFileRead, so when both settings are true the read is
        // allowed.
        if (policyModel.entity.entityOperate == "IM_MSG_FILE_READ" && ComplianceSettings.get().allowFileRead) {
            return AuthResult(ResultType.ALLOW, ValidateResultSource.OTHERS, null)
        }

        // blockFileRead forces ERROR without asking the policy service. That result then triggers
        // the refresh and fallback steps below.
        var authResult = when {
            policyModel.entity.entityOperate == "IM_MSG_FILE_READ" && ComplianceSettings.get().blockFileRead ->
                AuthResult(ResultType.ERROR, ValidateResultSource.OTHERS, null)
            // 根据策略判断权限
            else -> policyService.checkModel(policyModel)
        }

        // Any expired, invalid or ERROR result starts an updateAuth with the NoCacheRetry trigger.
        // Nothing from that call is read here, so this method continues with the result it already
        // has.
        if (authResult.isExpired || !authResult.isValid || authResult.resultType == ResultType.ERROR) {
            policyService.updateAuth(
                listOf(policyModel),
                FileAuthMonitor.UpdateTrigger.NoCacheRetry
            )
            reportCacheHit(authResult, policyModel)
        }
        // Only ERROR is replaced by the fallback check. An expired or invalid result that is not
        // ERROR is returned as it stands.
        if (authResult.resultType == ResultType.ERROR) {
            authResult = policyService.checkModelFallback(policyModel)
        }

        FileAuthMonitor
            .checkResult(policyModel, authResult.resultType, authResult.source)
        return authResult
    }

    /**
     * Reports only when the result is expired and taskMap holds an entry for the taskId with
     * needClear set and a non-null initialTime. beforeTime is the elapsed milliseconds, e.g.
     * initialTime 1000 and now 4000 give 3000.
     */
    private fun reportCacheHit(authResult: AuthResult, policyModel: PolicyModel) {
        val taskId: String = policyModel.taskId
        if (authResult.isExpired && policyService.taskMap.keys.contains(taskId)) {
            val ipClearInfo: IPClearInfo? = policyService.taskMap[taskId]
            if (ipClearInfo != null && ipClearInfo.needClear && ipClearInfo.initialTime != null) {
                val currentTime: Long = System.currentTimeMillis()
                val beforeTime: Long =
                    currentTime - (ipClearInfo.initialTime ?: 0L)
                FileAuthMonitor.allowWithCachedExpiredResultHit(
                    policyModel,
                    beforeTime
                )
            }
        }
    }

    /**
     * Builds one ALLOW result per model, in model order, and posts the map built from both lists
     * to the UI executor. An empty model list yields an empty result list.
     */
    private fun fastAllow(models: List<PolicyModel>, callback: PolicyResultCallback) {
        val results = mutableListOf<AuthResult>().apply {
            models.forEach { _ ->
                this.add(AuthResult(ResultType.ALLOW, ValidateResultSource.OTHERS, null))
            }
        }

        uiExecutor.execute {
            AuthLogger.i(
                TAG, "do fastAllow(), results is ${GsonUtils.toJson(results)}!"
            )
            callback.onPolicyResult(
                ValidateResultBuilder.buildResultMap(models, results)
            )
        }
    }

    /**
     * The switch gate, the FileEntity test and the IM_MSG_FILE_READ settings all look only at the
     * first model, so the whole batch follows that model's case. An empty list reaches
     * models.first() and throws NoSuchElementException.
     */
    private fun checkAuthorityWithCallback(
        models: List<PolicyModel>,
        config: ValidateConfig?,
        callback: PolicyResultCallback
    ) {
        if (!AuthSwitch.isEnabled() && !PolicyRegistry.allowedPointKeys()
                .contains(models.first().pointKey)
        ) {
            fastAllow(models, callback)
            return
        }

        if (isFileEntityList(models)) {
            fastAllow(models, callback)
            return
        }

        when {
            models.first().entity.entityOperate == "IM_MSG_FILE_READ" &&
                    ComplianceSettings.get().allowFileRead -> {
                fastAllow(models, callback)
            }
            // With blockFileRead set, cache reads are skipped: the whole batch is refreshed and
            // the callback gets the results built from the refresh.
            models.first().entity.entityOperate == "IM_MSG_FILE_READ" &&
                    ComplianceSettings.get().blockFileRead -> {
                policyService.updateAuth(
                    models,
                    FileAuthMonitor.UpdateTrigger.BusinessCheck
                ) { results ->
                    val map: MutableMap<String, AuthResult> =
                        buildAuthResultMap(models, results)
                    uiExecutor.execute {
                        callback.onPolicyResult(map)
                    }
                }
            }
            else -> {
                // Cached checks run on the fixed thread pool, off the caller's thread. Results are
                // keyed by taskId, so a duplicate taskId keeps the last model's result.
                CoreThreadPool.getDefault().fixedThreadPool.execute {
                    val authResult: MutableMap<String, AuthResult> = mutableMapOf()
                    val noCache: MutableList<PolicyModel> = mutableListOf()
                    models.forEach { model ->
                        val result = when {
                            model.pointKey == "PointKey_CCM_OPEN_EXTERNAL_ACCESS" ->
                                AuthResult(ResultType.ALLOW, ValidateResultSource.OTHERS, null)
                            else -> policyService.checkModel(model, false)
                        }
                        // The same three conditions used in checkModelAuth mark a model for
                        // refresh, but here its cached result stays in the map until the refresh
                        // replaces it.
                        if (result.resultType == ResultType.ERROR || result.isExpired || !result.isValid) {
                            noCache.add(model)
                        }

                        authResult[model.taskId] = result
                    }
                    // One updateAuth call covers only the marked models, and the callback fires
                    // once, after that refresh. For example, with three models and one expired,
                    // noCache has size 1 and the final map still has three entries, with the
                    // expired one overwritten by putAll.
                    if (noCache.size > 0) {
                        AuthLogger.i(
                            TAG,
                            "async check no cache models: ${noCache.size}"
                        )

                        policyService.updateAuth(
                            noCache,
                            FileAuthMonitor.UpdateTrigger.BusinessCheck
                        ) { results ->
                            var map = buildAuthResultMap(noCache, results)
                            // Refreshed results that come back as DOWNGRADE or FALLBACK get one
                            // more direct check before they are merged in.
                            fillDowngradedResults(map, noCache)
                            authResult.putAll(map)
                            uiExecutor.execute {
                                callback.onPolicyResult(authResult)
                            }
                        }
                    } else {
                        uiExecutor.execute {
                            callback.onPolicyResult(authResult)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the first element's entity is inspected, and an empty list counts as not a file list.
     */
    private fun isFileEntityList(list: List<PolicyModel>): Boolean {
        if (list.isEmpty()) return false
        return list.first().entity is FileEntity
    }

    /**
     * The object model is checked only when the object switch is on and the model has one.
     * Otherwise null is passed to merge.
     */
    fun checkAuthority(
        policyModel: PolicyModel, config: ValidateConfig?
    ): ValidateResult {
        val subjectResult: AuthResult = checkModelAuth(policyModel.subjectModel)

        val objectResult = if (AuthSwitch.isObjectEnabled()) {
            val objectModel = policyModel.objectModel
            objectModel?.let { checkModelAuth(it) }
        } else {
            null
        }

        ScsLogger.i(TAG, "checkAuthorityWithMergedResult(), subjectResult is $subjectResult")
        ScsLogger.i(TAG, "checkAuthorityWithMergedResult(), objectResult is $objectResult")

        var authResult = subjectResult.merge(objectResult)
        // A merged ERROR is replaced by the fallback and reported to the monitor here, because the
        // per-model report in checkModelAuth saw only the unmerged results.
        if (authResult.resultType == ResultType.ERROR) {
            authResult = ValidateResultBuilder.fallbackResult()
            FileAuthMonitor
                .checkResult(policyModel, authResult.resultType, authResult.source)
        }

        ValidateResultBuilder.applyConfig(
            config,
            authResult
        )
        // applyConfig runs even when config is null, but user operations are reported only for a
        // non-null config that does not set ignoreReportUserOperate.
        if (config != null && !config.ignoreReportUserOperate) {
            policyService.reportUserOperate(authResult.operateRecords)
        }

        return authResult.toValidateResult()
    }

    /**
     * Suspends until checkAuthorityWithCallback invokes the callback, then resumes with that map.
     * If the callback is never called, the coroutine stays suspended.
     */
    suspend fun checkAuthorityAsync(
        models: List<PolicyModel>, config: ValidateConfig?
    ): Map<String, AuthResult> = suspendCoroutine { continuation ->
        checkAuthorityWithCallback(models, config, object : PolicyResultCallback {
            override fun onPolicyResult(results: Map<String, AuthResult>) {
                continuation.resume(results)
            }
        })
    }

    /**
     * A model with no entry in policyResults gets source OTHERS, and PolicyRegistry.build receives
     * null. For the WITH_OBJECT external-access point key, the built result's objects are cleared.
     */
    fun buildAuthResultMap(
        models: List<PolicyModel>, policyResults: Map<String, PolicyResult>
    ): MutableMap<String, AuthResult> {
        val buildAuthResultMap = mutableMapOf<String, AuthResult>()
        models.forEach { model ->
            val policyResult = policyResults[model.taskId]
            val source = if (policyResult != null) {
                ValidateResultBuilder.source(policyResult.source)
            } else {
                ValidateResultSource.OTHERS
            }
            val authResult = PolicyRegistry.build(policyResult, source)
            if (model.pointKey == "PointKey_CCM_OPEN_EXTERNAL_ACCESS_WITH_OBJECT") {
                authResult.setObjects(emptyList())
            }
            buildAuthResultMap[model.taskId] = authResult
        }
        return buildAuthResultMap
    }

    /**
     * A model missing from authResultMap gets the fallback result. Each model is then configured,
     * optionally reported, converted, stored under its taskId and sent to the monitor.
     */
    fun transValidateResultMap2(
        models: List<PolicyModel>, authResultMap: Map<String, AuthResult>,
        config: ValidateConfig?
    ): MutableMap<String, ValidateResult> {
        val transValidateResultMap: MutableMap<String, ValidateResult> = mutableMapOf()
        models.forEach { model ->
            val result = when (val authResult = authResultMap[model.taskId]) {
                null -> {
                    AuthLogger.i(TAG, "authResult is null, fallback")
                    ValidateResultBuilder.fallbackResult()
                }
                else -> authResult
            }
            ValidateResultBuilder.applyConfig(
                config,
                result
            )

            if (config != null && !config.ignoreReportUserOperate) {
                policyService.reportUserOperate(result.operateRecords)
            }
            transValidateResultMap[model.taskId] = result.toValidateResult()
            FileAuthMonitor
                .checkResult(model, result.resultType, result.source)
        }

        AuthLogger.i(
            TAG, "do transValidateResultMap(), results is " +
                    GsonUtils.toJson(transValidateResultMap) + "!"
        )

        return transValidateResultMap
    }

    /**
     * Subject and object models are checked as two separate batches that run in parallel.
     */
    fun asyncCheckAuthorityWithMergedResult(
        models: List<PolicyModel>,
        config: ValidateConfig?, callback: ValidateCallback
    ) {
        val subjectModels = models.map { it.subjectModel }
        val objectModels = models.mapNotNull { it.objectModel }

        ComplianceScope.get().launch(Dispatchers.IO) {
            try {
                val subjectDeferred = async {
                    checkAuthorityAsync(subjectModels, config)
                }
                val objectDeferred = async {
                    // With the object switch off or no object models, an empty map is used, so
                    // every objectResult lookup below is null.
                    if (AuthSwitch.isObjectEnabled().not() || objectModels.isEmpty()) {
                        mapOf<String, AuthResult>()
                    } else {
                        checkAuthorityAsync(objectModels, config)
                    }
                }

                // Both batches go into one map keyed by taskId, so an object taskId equal to a
                // subject taskId overwrites the subject's result.
                val mergedResults = mutableMapOf<String, AuthResult>()
                mergedResults.putAll(subjectDeferred.await())
                mergedResults.putAll(objectDeferred.await())

                var transValidateResultMap = mutableMapOf<String, AuthResult>()
                models.forEach { model ->
                    ScsLogger.i(
                        TAG,
                        "asyncCheckAuthorityWithMergedResult(), originTaskId:${model.taskId}"
                    )
                    val subjectResult =
                        mergedResults[model.subjectModel.taskId]
                    val objectResult =
                        model.objectModel?.let { mergedResults[it.taskId] }

                    ScsLogger.i(
                        TAG,
                        "asyncCheckAuthorityWithMergedResult(), subjectResult is $subjectResult"
                    )
                    ScsLogger.i(
                        TAG,
                        "asyncCheckAuthorityWithMergedResult(), objectResult is $objectResult"
                    )

                    // A missing subject result defaults to ALLOW, and the merged value is stored
                    // under the outer model's taskId rather than the subject's or object's.
                    var mergedResult: AuthResult = subjectResult?.merge(objectResult)
                        ?: AuthResult(ResultType.ALLOW, ValidateResultSource.OTHERS, null)

                    if (mergedResult.resultType == ResultType.ERROR) {
                        mergedResult = when {
                            // 开关未开分享文件主体直接走分享权限点判定效果即可
                            AuthSwitch.isEnabled().not() &&
                                    model.entity.entityOperate == "IM_MSG_FILE_READ" ->
                                shareService.evaluate(model)
                            else -> ValidateResultBuilder.fallbackResult()
                        }
                    }
                    transValidateResultMap.let {
                        it[model.taskId] = mergedResult
                    }
                }

                // The success callback runs on the Main dispatcher, while the failure path below
                // posts through uiExecutor.
                withContext(Dispatchers.Main) {
                    callback.onValidate(
                        transValidateResultMap2(
                            models,
                            transValidateResultMap, config
                        )
                    )
                }
            } catch (e: Exception) {
                // Any exception in the block gives every model the fallback result, so the
                // callback still gets one entry per taskId.
                ScsLogger
                    .e(TAG, "asyncCheckAuthorityWithMergedResult() error!, e:${e.message}.")
                val map = mutableMapOf<String, ValidateResult>()
                models.forEach {
                    map.put(
                        it.taskId, ValidateResultBuilder.fallbackResult()
                            .toValidateResult()
                    )
                }
                uiExecutor.execute {
                    callback.onValidate(map)
                }
            }
        }
    }

    /**
     * Re-checks each model whose current source is DOWNGRADE or FALLBACK and keeps the new result
     * unless it is ERROR. Models with no entry have a null source and are skipped.
     */
    fun fillDowngradedResults(
        results: MutableMap<String, AuthResult>,
        models: List<PolicyModel>
    ) {
        models.forEach {
            if (listOf(
                    ValidateResultSource.DOWNGRADE,
                    ValidateResultSource.FALLBACK
                ).contains(results[it.taskId]?.source)
            ) {
                val authResult = policyService.checkModel(it)
                if (authResult.resultType != ResultType.ERROR) {
                    results[it.taskId] = authResult
                }
            }
        }
    }
}
