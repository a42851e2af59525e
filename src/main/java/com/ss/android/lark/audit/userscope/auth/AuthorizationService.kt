/*
 * Declares the permission checks callers use, each returning Int result codes. Plain checks return
 * the code alone. Query and pair variants return an android.util.Pair whose first value is the
 * result and whose second carries an error type only when the first is ERROR. A check can target a
 * permission type alone, a type on a given entity, or a type tied to a custom permission string
 * and id.
 */
package com.ss.android.lark.audit.userscope.auth

import android.util.Pair
import com.ss.android.lark.audit.AuthorizationManager

interface AuthorizationService {
    /**
     * 检查单个权限
     */
    fun checkPermissionType(permissionType: Int): Int

    /**
     * 同checkPermissionType, 增加获取权限不通过的原因
     * 查询检查单个权限，返回具体的原因
     * Pair.first为鉴权结果, 当第一个值为ERROR时，第二个值为ErrorType
     */
    fun queryPermissionType(permissionType: Int): Pair<Int, Int>

    /**
     * 检查某个自定义权限
     * Pair.first为鉴权结果, 当第一个值为ERROR时，第二个值为ErrorType
     */
    fun checkPermissionPair(
            permissionType: Int,
            customizedPermissionType: String?,
            entityId: String?): Pair<Int, Int>

    /**
     * 检查某个实体上的单个权限
     */
    fun checkPermissionDetail(
            permissionType: Int,
            entityType: Int,
            entityId: String?) :Int

    /**
     * 同checkPermissionDetail, 增加获取权限不通过的原因
     * Pair.first为鉴权结果, 当第一个值为ERROR时，第二个值为ErrorType
     */
    fun queryPermissionDetail(
            permissionType: Int,
            entityType: Int,
            entityId: String?) : Pair<Int, Int>

    /**
     * !!!不推荐：接口历史原因遗留问题，不继续维护
     */
    @Deprecated(message = "This interface is not recommended because of historical problems")
    fun registerCallback(
            permissionType: Int,
            entityType: Int,
            entityId: String?,
            listener: AuthorizationManager.OnPermissionListener?)
}
