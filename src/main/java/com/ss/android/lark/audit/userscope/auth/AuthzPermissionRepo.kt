/*
 * Persists per-user authorization state in two key-value repositories opened from the injected
 * global storage under the SCS domain. Permission data lives in the repository named by repoName,
 * under the key userIdEncrypt plus "_perm_data". Strict-mode flags and force-clear models live in
 * the shared "common" repository, under a fixed prefix followed by userIdEncrypt. Both
 * repositories are opened lazily on first access, so constructing this singleton does no storage
 * work.
 */
package com.ss.android.lark.audit.userscope.auth

import com.ss.android.lark.audit.AuditDependency
import com.ss.android.lark.audit.auth.PermissionDataWrapper
import com.ss.android.lark.audit.model.ForceClearModel
import com.ss.android.lark.storage.kv.repo.KvRepo
import com.ss.android.lark.storage.kv.storage.KvStorage
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AuthzPermissionRepo @Inject constructor(val globalKV: KvStorage) {
    val repoName = "Authz_Permission_Repo"
    private val permDataSuffix = "_perm_data"
    /**
     * Prefixes are joined to the id with no separator, so id "u1" gives the key
     * "AuthSdkStrictModeu1".
     */
    private val strictModeKeyPrefix = "AuthSdkStrictMode"
    private val forceClearKeyPrefix = "AuthSdkForceClear"

    private class CommonRepoInitializer(private val globalKv: KvStorage) : () -> KvRepo {
        override fun invoke() = globalKv.repo(AuditDependency.AuditStorageConfig.SCS_DOMAIN, "common")
    }

    private class AuthzRepoInitializer(private val globalKv: KvStorage, private val repoName: String) : () -> KvRepo {
        override fun invoke() = globalKv.repo(AuditDependency.AuditStorageConfig.SCS_DOMAIN, repoName)
    }

    /**
     * The explicit JVM getter names keep the generated property getters from clashing with the
     * private getAuthzRepo and getCommonRepo functions.
     */
    @get:JvmName("authzRepoValue")
    private val authzRepo by lazy(AuthzRepoInitializer(globalKV, repoName))
    @get:JvmName("commonRepoValue")
    private val commonRepo by lazy(CommonRepoInitializer(globalKV))

    private fun getAuthzRepo(): KvRepo {
        return authzRepo
    }

    private fun getCommonRepo(): KvRepo {
        return commonRepo
    }

    /**
     * 删除一个用户的权限数据缓存
     */
    fun removePermissionData(userIdEncrypt: String?) {
        // A null id still forms a key, "null_perm_data", because Kotlin's nullable string
        // concatenation turns null into "null".
        getAuthzRepo().remove(userIdEncrypt + permDataSuffix)
    }

    /**
     * 保存一个用户的权限数据缓存
     */
    fun savePermissionData(userIdEncrypt: String?, permissionData: PermissionDataWrapper?) {
        getAuthzRepo().put(userIdEncrypt + permDataSuffix, permissionData)
    }

    /**
     * 保存强制清空的缓存数据
     */
    fun saveForceClear(userIdEncrypt: String, data: ForceClearModel) {
        getCommonRepo().put(forceClearKeyPrefix + userIdEncrypt, data)
    }

    /**
     * 保存一个用户是否是严格模式
     */
    fun saveStrictMode(userIdEncrypt: String, strict: Boolean) {
        getCommonRepo().putBoolean(strictModeKeyPrefix + userIdEncrypt, strict)
    }

    /**
     * 获取一个用户的权限数据缓存，可能为空
     */
    fun getPermissionData(userIdEncrypt: String?): PermissionDataWrapper? {

        return getAuthzRepo().get(userIdEncrypt + permDataSuffix, PermissionDataWrapper::class.java)
    }

    /**
     * 获取一个用户是否配置为严格模式
     */
    fun isStrictMode(userIdEncrypt: String): Boolean {

        // Returns false when no flag was ever saved for this user.
        return getCommonRepo().getBoolean(strictModeKeyPrefix + userIdEncrypt, false)
    }


    /**
     * 获取一个用户是否配置为强制清空
     */
    fun getForceClear(userIdEncrypt: String): ForceClearModel? {

        return getCommonRepo().get(forceClearKeyPrefix + userIdEncrypt, ForceClearModel::class.java)
    }
}
