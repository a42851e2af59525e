/*
 * Answers permission checks from the cached AllPermissionData held by the injected
 * AuthDataService, and forwards lifecycle, network and debug calls to that service. init must run
 * first: until it stores the context, every check returns 3 and network or activity changes are
 * dropped. A check first skips types listed in the dependency's settings. It then resolves a
 * result from the cached lists, falls back to the force-clear map, and passes through
 * handleCheckResult, which turns 4 into 3 unless strict mode is on. Missing, expired or
 * force-cleared data also asks the service to schedule a new pull.
 */
package com.ss.android.lark.audit.userscope.auth

import android.content.Context
import android.util.Pair
import com.ss.android.lark.audit.AuditDependency
import com.ss.android.lark.audit.AuthorizationManager
import com.ss.android.lark.audit.debug.DebugToastHelper
import com.ss.android.lark.audit.network.EasyNetworkState
import com.ss.android.lark.audit.utils.AuditPermissionUtils
import com.ss.android.lark.audit.utils.Trigger
import com.ss.android.lark.log.Log
import com.ss.android.lark.pb.authorization.AllPermissionData
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AuthorizationServiceImpl @Inject constructor(private val dataService: AuthDataService) : AuthorizationController {
    /**
     * Set only by init; while it is null, the public methods treat the controller as not
     * initialized.
     */
    private var context: Context? = null
    /**
     * Source of the skipped permission types; while it is null, no type is skipped.
     */
    private var auditDependency: AuditDependency? = null

    /**
     * Fetches the snapshot from dataService once and hands that single reference to the private
     * overload.
     */
    override fun checkPermissionDetail(permissionType: Int, entityType: Int, entityId: String?): Int {
        if(context == null) { return 3 }
        return checkPermissionDetail(dataService.getPermissionData(), permissionType, entityType, entityId)
    }

    override fun queryPermissionDetail(permissionType: Int, entityType: Int, entityId: String?): Pair<Int, Int> {
        if(context == null) { return Pair(3, 0) }
        val result = checkPermissionDetail(permissionType, entityType, entityId)
        val currentErrorType = dataService.getErrorType()
        // The error type is taken from the service only when the final result is 4. For example,
        // with data missing and strict mode on the result is Pair(4, current error type), while
        // with strict mode off the same case yields Pair(3, 0).
        val errorType = if (result == 4) { currentErrorType } else { 0 }
        return Pair(result, errorType)
    }

    override fun checkPermissionType(permissionType: Int): Int {
        if (context == null) {
            return 3
        }
        // A plain type check is an entity check with entity type 1 and no entity id, so the type-1
        // fallback passes can also match it.
        return checkPermissionDetail(permissionType, 1, null)
    }

    override fun queryPermissionType(permissionType: Int): Pair<Int, Int> {
        if (context == null) {
            return Pair(3, 0)
        }
        return queryPermissionDetail(permissionType, 1, null)
    }

    /**
     * The entityId argument lands in the private overload's userId parameter.
     */
    override fun checkPermissionPair(permissionType: Int, customizedPermissionType: String?, entityId: String?): Pair<Int, Int> {
        if (context == null) {
            return Pair(3, 0)
        }
        val result = checkPermissionPair(dataService.getPermissionData(), permissionType, customizedPermissionType, entityId)
        val currentErrorType = dataService.getErrorType()
        val errorType = if (result == 4) { currentErrorType } else { 0 }
        return Pair(result, errorType)
    }

    override fun registerCallback(permissionType: Int, entityType: Int, entityId: String?, listener: AuthorizationManager.OnPermissionListener?) {

    }

    private fun checkPermissionDetail(data: AllPermissionData?, permissionType: Int, entityType: Int, entityId: String?): Int {
        // A type listed as skipped returns 3 before any data lookup, so it schedules no pull and
        // is not reported.
        val audit = auditDependency?.getPermissionSettings()?.getSkippedPermissionTypes() ?: mutableListOf()
        if (permissionType in audit) {
            return 3
        }
        val result = resolvePermissionResult(data, permissionType, entityType, entityId)
        val finalResult = handleCheckResult(result)
        // Reports the value after strict-mode handling, not the raw resolved value.
        AuditPermissionUtils.reportCheckResult(finalResult, permissionType)
        return finalResult
    }

    private fun checkPermissionPair(data: AllPermissionData?, permissionType: Int, customizedPermissionType: String?, userId: String?): Int {
        val audit = auditDependency?.getPermissionSettings()?.getSkippedPermissionTypes() ?: mutableListOf()
        if (permissionType in audit) {
            return 3
        }
        val result = resolveCustomizedPermission(data, permissionType, customizedPermissionType, userId)
        val finalResult = handleCheckResult(result)
        AuditPermissionUtils.reportCheckResult(finalResult, permissionType)
        return finalResult
    }

    /**
     * Searches four passes in a fixed order and returns the first hit: entity matches in the
     * normal list, then entity matches in the extended list, then entries with entity type 1 in
     * each list. An entity-specific record therefore wins over a type-1 record for the same
     * permission type, whatever its list position. If nothing matches, the force-clear default
     * decides.
     */
    private fun resolvePermissionResult(data: AllPermissionData?, permissionType: Int, entityType: Int, entityId: String?): Int {
        if (data == null) {
            Log.i("AuditPerm_Manager", "doCheck permission_data is null")
            // Missing data requests a new pull and yields 4, which handleCheckResult may still
            // turn into 3.
            dataService.schedulePull(300, true, Trigger.NO_RESPONSE)
            return 4
        }

        // Expiry is checked before any list is read, so records from an expired snapshot are never
        // consulted.
        if (AuditPermissionUtils.isExpired(data)) {
            val errorText = "permission data expired at ${data.mexpire_time}"
            Log.i("AuditPerm_Manager", errorText)
            dataService.schedulePull(300, true, Trigger.NO_RESPONSE)
            return 4
        }

        //1、检查普通权限,实体级别
        data.moperate_permission_data?.forEach { operate ->
            if (operate?.mperm_type != null
                    && operate.mobject != null
                    && AuditPermissionUtils.toPermissionType(operate.mperm_type) == permissionType
                    && AuditPermissionUtils.matchesEntity(operate.mobject, entityType, entityId)) {
                return AuditPermissionUtils.toResponseType(operate.mresult)
            }
        }

        //2、检查扩展权限,实体级别
        data.mextended_operate_permission_data?.forEach { extended ->
            if (extended?.mperm_type != null
                    && extended.mobject != null
                    && AuditPermissionUtils.toPermissionType(extended.mperm_type) == permissionType
                    && AuditPermissionUtils.matchesEntity(extended.mobject, entityType, entityId)) {
                return AuditPermissionUtils.toResponseType(extended.mresult)
            }
        }

        //3、检查普通权限,实体类型为1
        data.moperate_permission_data?.forEach { operate ->
            if (operate?.mperm_type != null
                    && operate.mobject != null
                    && AuditPermissionUtils.toPermissionType(operate.mperm_type) == permissionType
                    && AuditPermissionUtils.toEntityType(operate.mobject.mentity_type) == 1) {
                // Reached only when no entry in either list matched the requested entity, so this
                // pass acts as a type-wide fallback.
                return AuditPermissionUtils.toResponseType(operate.mresult)
            }
        }

        //4、检查扩展权限,实体类型为1
        data.mextended_operate_permission_data?.forEach { extended ->
            if (extended?.mperm_type != null
                    && extended.mobject != null
                    && AuditPermissionUtils.toPermissionType(extended.mperm_type) == permissionType
                    && AuditPermissionUtils.toEntityType(extended.mobject?.mentity_type) == 1) {
                return AuditPermissionUtils.toResponseType(extended.mresult)
            }
        }

        //5、都未匹配时返回默认结果
        return resolveDefaultResult(permissionType)
    }

    /**
     * Only the customized list is consulted. If that list is null, the snapshot is handled as
     * missing even when the other lists hold data.
     */
    private fun resolveCustomizedPermission(data: AllPermissionData?, permissionType: Int, customizedPermissionType: String?, userId: String?): Int {
        //这是一个自定义权限
        if (data?.mcustomized_operate_permission_data == null) {
            Log.i("AuditPerm_Manager", "doCheck permission_data is null")
            dataService.schedulePull(300, true, Trigger.NO_RESPONSE)
            return 4
        }

        if (AuditPermissionUtils.isExpired(data)) {
            val errorText = "permission data expired at ${data.mexpire_time}"
            Log.i("AuditPerm_Manager", errorText)
            dataService.schedulePull(300, true, Trigger.NO_RESPONSE)
            return 4
        }

        val list = data.mcustomized_operate_permission_data

        //在这个自定义权限数据中，寻找到满足条件的数据
        list?.forEach { customized ->
            if (customized?.mperm_type != null
                    && customized.mobject != null
                    && AuditPermissionUtils.toPermissionType(customized.mperm_type) == permissionType
                    && AuditPermissionUtils.matchesCustomizedEntity(customized.mobject, customizedPermissionType, userId)) {
                // The first entry whose type matches and whose object matches the custom string
                // and id decides the result.
                return AuditPermissionUtils.toResponseType(customized.mresult)
            }
        }

        return resolveDefaultResult(permissionType)
    }

    /**
     * Example: if getForceClearMap() returns {5: true}, an unmatched type 5 yields 4 and schedules
     * a pull, while an unmatched type 6, absent from the map, yields 3.
     */
    private fun resolveDefaultResult(permissionType: Int): Int {
        // 该权限类型的缓存被强制清除时返回ERROR并重新拉取
        if (dataService.getForceClearMap().get(permissionType) == true) {
            Log.i("AuditPerm_Manager", "doCheck permission_type is cleared and response failed, permissionType= $permissionType")
            dataService.schedulePull(300, true, Trigger.NO_RESPONSE)
            return 4
        } else {
            return 3
        }
    }

    private fun handleCheckResult(checkResult: Int): Int {
        //这里校验一下如果是ERROR但是没打开严格模式，给ALLOW
        if (checkResult == 4 && !dataService.isStrictMode()) {
            // In non-strict mode a 4 becomes 3 after any pull has already been scheduled, so
            // callers see 3 while a refresh is still requested.
            Log.i("AuditPerm_Manager", "[doCheckResult]: ERROR , [strictMode]: false")
            return 3
        }
        // Only a 4 that survives strict mode posts the debug toast and logs the described error
        // type.
        if (checkResult == 4) {
            DebugToastHelper.getInstance(context).postDebugToast("ErrorType: ${AuditPermissionUtils.describeErrorType(dataService.getErrorType())}")
            Log.i("AuditPerm_Manager", "ErrorType: ${AuditPermissionUtils.describeErrorType(dataService.getErrorType())}")
        }
        return checkResult
    }

    /**
     * Clearing goes through the same service the checks read their snapshot from.
     */
    override fun clearData() {
        dataService.clearData()
        DebugToastHelper.getInstance(context).postDebugToast("Clear Data exe~")
    }

    /**
     * Configures the data service before starting it and assigns context last, so any check made
     * during start still returns 3.
     */
    override fun init(context: Context, auditDependency: AuditDependency, callback: DataUpdateListener) {
        dataService.setAuditDependency(auditDependency)
        dataService.setDataUpdateListener(callback)
        dataService.start()
        this.auditDependency = auditDependency
        this.context = context
        Log.i("AuditPerm_Manager", "dataService init done.")
    }

    /**
     * Dropped before init, because the service has not been configured yet.
     */
    override fun onNetworkStateChanged(currNetworkState: EasyNetworkState) {
        if (context == null) return
        this.dataService.onNetworkStateChanged(currNetworkState)
    }

    override fun setActive(isActive: Boolean) {
        if (context == null) return
        this.dataService.setActive(isActive)
    }

    /**
     * Sends a fixed failure code and message to the service's failure handler, for testing.
     */
    override fun simulatePullFailure() {
        dataService.onPullFailed("9999", "debug simulate pullDataFail", "", false)
        DebugToastHelper.getInstance(context).postDebugToast("Pull Data Failed exe~")
    }

    override fun pullData() {
        // Uses 100 and Trigger.OTHER, unlike the check paths, which pass 300 and
        // Trigger.NO_RESPONSE.
        this.dataService.schedulePull(100, true, Trigger.OTHER)
        DebugToastHelper.getInstance(context).postDebugToast("Pull Data exe~")
    }
}
