package com.ss.android.lark.audit.utils

import com.ss.android.lark.log.Log
import com.ss.android.lark.pb.authorization.AllPermissionData

/**
 * Reads the admin's permission data. Results are 1 denied, 2 allowed, 3 no decision and 4 error;
 * entity type 1 stands for the whole tenant.
 */
object AuditPermissionUtils {
    const val RESULT_DENY = 1
    const val RESULT_ALLOW = 2
    const val RESULT_NULL = 3
    const val RESULT_ERROR = 4

    @JvmStatic
    fun toPermissionType(permType: Int): Int = permType

    @JvmStatic
    fun toEntityType(entityType: Int?): Int = entityType ?: 0

    @JvmStatic
    fun toResponseType(result: Int?): Int = when (result) {
        RESULT_DENY, RESULT_ALLOW -> result
        else -> RESULT_NULL
    }

    /** A decision about this entity: its type matches, and its id when one is asked for. */
    @JvmStatic
    fun matchesEntity(obj: AllPermissionData.PermissionObject, entityType: Int, entityId: String?): Boolean =
        toEntityType(obj.mentity_type) == entityType && (entityId == null || obj.mentity_id == entityId)

    @JvmStatic
    fun matchesCustomizedEntity(obj: AllPermissionData.PermissionObject, customizedType: String?, userId: String?): Boolean =
        obj.mcustomized_type == customizedType && (userId == null || obj.mentity_id == null || obj.mentity_id == userId)

    @JvmStatic
    fun isExpired(data: AllPermissionData): Boolean {
        val expire = data.mexpire_time ?: return false
        return expire * 1000 < System.currentTimeMillis()
    }

    @JvmStatic
    fun reportCheckResult(result: Int, permissionType: Int) {
        Log.i("AuditPerm_Manager", "check permission $permissionType: $result")
    }

    @JvmStatic
    fun describeErrorType(errorType: Int): String = when (errorType) {
        0 -> "none"
        1 -> "pull failed"
        2 -> "data expired"
        3 -> "no data"
        else -> "unknown($errorType)"
    }
}
