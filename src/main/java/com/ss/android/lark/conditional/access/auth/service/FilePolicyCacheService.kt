/*
 * Caches file-policy authorization results and persists them through AuthStore. processModels
 * takes results keyed by task id and drops those that must not be cached. Task-cache point keys go
 * to taskCache, and all other keys go to a per-point LruCache. IM file-read entries and snapshots
 * of dynamic points are also written to storage. queryResult reads the same maps back and converts
 * the entry with toPolicyResult. onUserChanged clears both maps, reloads taskCache from static
 * storage, and loads the dynamic point caches when the main thread is idle.
 */
package com.ss.android.lark.conditional.access.auth.service

import android.os.Build
import android.os.Looper
import android.util.LruCache
import com.bytedance.lark.policy.model.PolicyResult
import com.bytedance.lark.policy.model.ResponseType
import com.bytedance.lark.policy.utils.PolicyResultUtils
import com.norriren.framework.utils.DevEnvUtil
import com.ss.android.lark.conditional.access.auth.AuthCacheEntry
import com.ss.android.lark.conditional.access.auth.AuthResult
import com.ss.android.lark.conditional.access.auth.AuthResultCallback
import com.ss.android.lark.conditional.access.auth.AuthStore
import com.ss.android.lark.conditional.access.auth.AuthTiming
import com.ss.android.lark.conditional.access.auth.FileAuthPolicyService
import com.ss.android.lark.conditional.access.auth.IFilePolicyCacheService
import com.ss.android.lark.conditional.access.auth.PolicyRegistry
import com.ss.android.lark.conditional.access.utils.AuthLogger
import com.ss.android.lark.conditional.access.utils.FileAuthMonitor
import com.ss.android.lark.conditional.access.utils.PolicyResponseConverter
import com.ss.android.lark.monitor.collection.ListMonitor
import com.ss.android.lark.security.compliance.api.model.filepolicy.IMFileEntity
import com.ss.android.lark.security.compliance.api.model.filepolicy.PolicyModel
import com.ss.android.lark.security.compliance.api.model.filepolicy.PolicyPointRegistry
import com.ss.android.lark.security.compliance.api.model.filepolicy.ResultType
import com.ss.android.lark.security.compliance.api.model.filepolicy.ValidateLogInfo
import com.ss.android.lark.security.compliance.api.model.filepolicy.ValidateResultSource
import com.ss.android.lark.security.compliance.infra.settings.ComplianceSettings
import com.ss.android.lark.utils.LarkContext

/**
 * 实现文件拦截需求的缓存层
 */
class FilePolicyCacheService(private val policyService: FileAuthPolicyService, private val imShareService: ShareService) : IFilePolicyCacheService {
    // 所有的缓存点的内存缓存, key: 缓存点, value: 该点位的 LRU 缓存
    var pointKeyCaches = hashMapOf<String, LruCache<String, AuthCacheEntry>>()
    // 免缓存点附加缓存, key: task id, value: auth cache entry
    private var taskCache = hashMapOf<String, AuthCacheEntry>()

    /**
     * saveToLocal checks this only against the empty string, so nothing is persisted until
     * onUserChanged has set a non-empty id.
     */
    private var userId: String = ""
    private var tenantId: String = ""

    private val debugModeLazy = lazy {
        DevEnvUtil.isDebugMode(LarkContext.getApplication())
    }
    private val developPackageLazy = lazy {
        DevEnvUtil.isDevelopPackage(LarkContext.getApplication())
    }

    private fun toPolicyResult(policyModel: PolicyModel,
                               cache: AuthCacheEntry?): AuthResult {
        // Starts as ERROR from CACHE. A null cache entry leaves it that way, with the hit flag
        // unset.
        val result = AuthResult(ResultType.ERROR, ValidateResultSource.CACHE, null).apply {
            // 判断临时权限是否过期
            if (cache != null) {
                this.setResultType(if (cache.isAllow) ResultType.ALLOW else ResultType.DENY)
                this.setDenyPointView(cache.denyPointView)
                this.setInterceptType(cache.isIntercepted)
                this.setHitPolicy(true)
                // 存在过期时间且已过期时, 不再视为命中
                val expireAt = cache.expireTime
                // If the entry expired 1000 ms ago, hitPolicy turns false and 1000 is reported as
                // the overdue time. The ALLOW/DENY type already set is kept. In processModels,
                // only dynamic-point entries get an expireTime.
                expireAt?.toLong()?.run {
                    if (this < System.currentTimeMillis()) {
                        this@apply.setHitPolicy(false)
                        FileAuthMonitor.reportPermissionExpired(policyModel, System.currentTimeMillis() - this)
                    }
                }
            }
            // 校验日志信息
            val logInfo = cache?.toLogInfo()
            if (logInfo != null && policyModel.pointKey != "PointKey_CCM_OPEN_EXTERNAL_ACCESS_WITH_OBJECT") {
                this.setValidateLogInfos(listOf(logInfo))
            }
        }
        return result
    }

    private fun AuthCacheEntry.toLogInfo(): ValidateLogInfo? {
        // Only REMOTE or LOCAL responses with a non-empty profile id and at least one policy id
        // yield log info. Any other entry gives null, which callers drop.
        return if (arrayOf(ResponseType.REMOTE, ResponseType.LOCAL).contains(cacheType) &&
            hitAuthProfileId.isNotEmpty() && !hitPolicyIds.isNullOrEmpty()) {
            ValidateLogInfo(hitAuthProfileId, hitPolicyIds ?: emptyList())
        } else {
            null
        }
    }

    /**
     * Returns the previous entry stored under the same taskId, as given by LruCache.put. It
     * returns null when there was none or when caching is disabled, and in that second case
     * nothing is stored.
     */
    private fun putCachedValue(policyModel: PolicyModel, cacheValue: AuthCacheEntry): AuthCacheEntry? {
        if (ComplianceSettings.getInstance().isCacheDisabled()) {
            return null
        }
        val taskId = policyModel.taskId
        // 点位缓存不存在时, 按点位创建对应大小的缓存
        if (pointKeyCaches[policyModel.pointKey] == null) {
            // The IM file-read point has its own size setting, and every other point shares
            // pointCacheSize. LruCache rejects a size of zero or less.
            val size = if (policyModel.pointKey == "PointKey_IM_MSG_FILE_READ") {
                ComplianceSettings.getInstance().imFileReadCacheSize()
            } else {
                ComplianceSettings.getInstance().pointCacheSize()
            }
            pointKeyCaches[policyModel.pointKey] = LruCache(size)
        }

        return pointKeyCaches[policyModel.pointKey]?.put(taskId, cacheValue)
    }

    private fun loadLocalData2() {
        synchronized(taskCache) {
            taskCache.clear()
            pointKeyCaches.clear()
            AuthLogger.info("SecurityPolicy_FilePolicyCacheService", "loadLocalData(), old data clear")
        }

        val cacheEntry = AuthStore.loadStaticData()
        if (cacheEntry != null && cacheEntry.taskCache != null) {
            // The stored map replaces the cleared one wholesale. If storage has nothing, taskCache
            // stays empty.
            taskCache = cacheEntry.taskCache
        }
        AuthLogger.info("SecurityPolicy_FilePolicyCacheService", "loadLocalData(), update curUid static data complete")

        // 在主线程空闲时加载动态点位缓存
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The handler returns false, so it runs once and is removed. Looper.getQueue needs API
            // 23, so older devices load synchronously instead.
            Looper.getMainLooper().queue.addIdleHandler {
                loadDynamicData2()
                false
            }
        } else {
            loadDynamicData2()
        }
    }

    override fun onUserChanged(userId: String, tenantId: String) {
        // The ids are set before reloading so that later saveToLocal calls see the new user.
        this.userId = userId
        this.tenantId = tenantId
        loadLocalData2()
    }

    override fun initCache() {
        // Creates the IM cache up front so queries work before loadDynamicData2 replaces it with
        // the stored one.
        pointKeyCaches["PointKey_IM_MSG_FILE_READ"] = LruCache(ComplianceSettings.getInstance().imFileReadCacheSize())

        AuthStore.initStore()
    }

    override fun queryResult(policyModel: PolicyModel, isOnline: Boolean): AuthResult {
        val taskId = policyModel.taskId
        // Task-cache point keys read only taskCache, with no storage fallback.
        return if (PolicyRegistry.taskCachePointKeys().contains(policyModel.pointKey)) {
            val cacheValue = taskCache[taskId]
            toPolicyResult(policyModel, cacheValue)
        } else {
            var authCacheEntry = pointKeyCaches[policyModel.pointKey]?.get(taskId)
            // Storage is read only offline and on a memory miss. Intercepted entries are not
            // promoted to memory, so each later offline query reads storage again.
            if (authCacheEntry == null && !isOnline) {
                // 内存未命中时, 从本地存储读取 IM 文件点位的缓存
                if (policyModel.pointKey == "PointKey_IM_MSG_FILE_READ") {
                    authCacheEntry = AuthStore.readImEntry(taskId)
                    if (authCacheEntry != null && !authCacheEntry.isIntercepted) {
                        putCachedValue(policyModel, authCacheEntry)
                    }
                }
            }

            toPolicyResult(policyModel, authCacheEntry)
        }
    }

    override fun removeTask(taskID: String) {
        taskCache.remove(taskID)
    }

    /**
     * A model with no result under its taskId in resultMap is skipped entirely.
     */
    override fun processModels(models: List<PolicyModel>, resultMap: Map<String, PolicyResult>) {
        var hitImPoint = false
        val logInfos = arrayListOf<AuthCacheEntry?>()
        models.forEach { policyModel ->
            val taskId = policyModel.taskId
            val pointKey = policyModel.pointKey

            resultMap[taskId]?.let { result ->
                // 命中不缓存点位、结果带有错误或结果无效时，不缓存任何数据
                if (PolicyRegistry.noCachePointKeys().contains(policyModel.pointKey) ||
                    result.error != null || PolicyResultUtils.isInvalid(result)) {
                    return@forEach
                }

                // New entries start not intercepted and with no expiry. A dynamic point sets the
                // expiry below.
                val newCacheEntry = AuthCacheEntry(result.isAllow, result.authProfileId,
                        result.responseType, PolicyResponseConverter.convert(result.denyPointInfo), false, null, result.policyIds)
                // 特殊对待不缓存的点位
                if (PolicyRegistry.taskCachePointKeys().contains(pointKey)) {
                    taskCache[taskId] = newCacheEntry
                    return@forEach
                }
                val oldCachedValue = putCachedValue(policyModel, newCacheEntry)


                // IM 拦截缓存命中逻辑
                if (policyModel.pointKey == "PointKey_IM_MSG_FILE_READ") {
                    // Each IM entry is persisted on its own. hitImPoint later makes saveToLocal
                    // notify the share service.
                    AuthStore.saveImEntry(taskId, newCacheEntry)

                    hitImPoint = true
                    val entity = policyModel.entity
                    val tenantId = (entity as? IMFileEntity)?.senderTenantId
                    imShareService.updateSenderTenantResult(tenantId, result.isAllow)
                } else if (PolicyPointRegistry.dynamicPointKeyMap().values.contains(policyModel.pointKey)) {
                    // With 300 seconds configured, expiry is now + 300000 ms. The same object
                    // already sits in the LRU, so the cached entry gets this expiry too, unless
                    // caching is disabled.
                    newCacheEntry.expireTime = System.currentTimeMillis() + ComplianceSettings.getInstance().tempPermissionExpireSeconds() * 1000

                    val pointKeyLruCache = pointKeyCaches[pointKey]
                    // Saves a snapshot of the whole point cache, including the new entry. The
                    // snapshot is null if the point has no cache.
                    AuthStore.savePointCache(pointKey, pointKeyLruCache?.snapshot())
                    // This is the new entry from this result. If it carries no log info,
                    // mapNotNull drops it later.
                    logInfos.safeAdd(newCacheEntry)
                }
            }
        }


        // Only dynamic-point entries ever reach logInfos, and entries without log info are dropped
        // here.
        val list = logInfos.mapNotNull { it?.toLogInfo() }
        policyService.reportValidateLogs(list)
        saveToLocal(hitImPoint)
    }

    override fun saveToLocal(notifyDrive: Boolean) {
        // Only taskCache is written as static data. Point caches are persisted separately in
        // processModels.
        val authCallback = AuthResultCallback(taskCache)
        if (userId != "") {
            AuthStore.saveStaticData(authCallback)
            AuthLogger.info("SecurityPolicy_FilePolicyCacheService", "putMemoryIntoLocal() done")

            // The flag controls only this notification; the static save still happens whenever a
            // user is set.
            if (notifyDrive) imShareService.notifyCacheChanged()
        }
    }

    /**
     * 加载所有动态点位及 IM 文件点位的缓存
     */
    fun loadDynamicData2() {
        // Each dynamic point's cache is replaced by a fresh one sized by pointCacheSize. If the
        // stored map is larger, LruCache evicts the entries put earliest.
        PolicyPointRegistry.dynamicPointKeyMap().values.forEach { pointKey ->
            AuthStore.loadPointCache(pointKey) { map ->
                val lruCache = LruCache<String, AuthCacheEntry>(ComplianceSettings.getInstance().pointCacheSize())
                map.entries.forEach {
                    lruCache.put(it.key, it.value)
                }

                pointKeyCaches[pointKey] = lruCache
            }
        }

        val migrateSize = ComplianceSettings.getInstance().imFileReadCacheSize()
        // The stored IM cache replaces the instance created in initCache, and it is sized by
        // imFileReadCacheSize.
        AuthStore.loadImCache(migrateSize) { imLruCache ->
            pointKeyCaches["PointKey_IM_MSG_FILE_READ"] = imLruCache
            AuthLogger.info("SecurityPolicy_FilePolicyCacheService", "loadDynamicData(), update curUid dynamic data complete")

            // Timing is reported only once the IM cache has been installed.
            reportAuthDuration()
        }
    }

    /**
     * 上报从计时开始到缓存加载完成的耗时, 并重置计时
     */
    fun reportAuthDuration() {
        val startTime = AuthTiming.startTime
        // Zero means no timing is running. Resetting to zero makes each start report once, e.g. a
        // start at 10000 and now at 10450 reports 450 ms.
        if (startTime != 0L) {
            FileAuthMonitor.reportCacheLoadDuration(System.currentTimeMillis() - startTime)
            AuthTiming.startTime = 0L
        }
    }

    /**
     * ListMonitor sees the list before the element is added. The add result, true for ArrayList,
     * is returned.
     */
    fun <T> ArrayList<T>.safeAdd(element: T): Boolean {
        // 添加前先交由 ListMonitor 记录
        ListMonitor.onAdd(this, null)
        return this.add(element)
    }

    companion object
}
