/*
 * Runs a permission request through a chain of checker services and merges their verdicts into a
 * single response. The constructor picks the chain from a feature flag. `validate` walks
 * `checkServices` in order and stops at the first denial. `asyncValidate` sends the request to
 * every checker in `asyncCheckServices` and merges the results only after all of them have called
 * back. In both paths a denial wins; otherwise the `CorePermissionService` answer is returned if
 * present, else a default allow. The offline cache is created lazily and handed to
 * `DlpMessageHolder` for offline fetch and invalidation.
 */
package com.bytedance.ee.bear.middleground.permission.permsdkimpl

import android.content.Context
import com.bytedance.ee.bear.middleground.permission.PermissionFeatures
import com.bytedance.ee.bear.middleground.permission.export.permsdk.ErrorResponseHandler
import com.bytedance.ee.bear.middleground.permission.export.permsdk.PermSdkHandler
import com.bytedance.ee.bear.middleground.permission.export.permsdk.PermissionCallback
import com.bytedance.ee.bear.middleground.permission.export.permsdk.PermissionResponseHandler
import com.bytedance.ee.bear.middleground.permission.export.permsdk.ServiceIdentify
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.BaseEntity
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.ErrorResponse
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.PermissionRequest
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.PermissionResponse
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.UserPermissionEntity
import com.bytedance.ee.bear.middleground.permission.permsdkimpl.offline.OfflinePermCache
import com.bytedance.ee.log.Logger
import com.ss.android.lark.log.trace.Log
import com.ss.android.lark.monitor.collection.ListMonitor
import io.reactivex.Flowable
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList

class PermissionSdkImpl : PermSdkHandler {
    /**
     * Stays null until `ensureOfflineCache` runs; `validate` never creates it, while
     * `asyncValidate`, `fetchOfflinePerm` and `invalidateOfflinePerm` do.
     */
    private var offlineCache: OfflinePermCache? = null
    /**
     * Order matters: `validateInternal` returns the first denying checker in list order, so
     * earlier checkers decide when several would deny.
     */
    private val checkServices: LinkedList<CacChecker> = LinkedList()
    /**
     * Its size is the number of callbacks the merge waits for; with the flag on that is one, with
     * it off two.
     */
    private val asyncCheckServices: LinkedList<CacChecker> = LinkedList()
    private val errorTracker: PermissionErrorHandler = PermissionErrorHandler()

    init {
        // Only the flag-on chain adds `CorePermissionService`, whose response is what a fully
        // passing sync or async check returns.
        if (PermissionFeatures.isCorePermissionEnabled()) {
            addSafely(checkServices, CorePermissionService())
            addSafely(checkServices, ExtraPermissionService())
            addSafely(checkServices, TypedPermissionService())
            // The async list gets its own checker instances rather than sharing those in
            // `checkServices`.
            addSafely(asyncCheckServices, CorePermissionService())
        } else {
            addSafely(checkServices, CacPermissionCheckService())
            addSafely(checkServices, ExtraPermissionService())
            addSafely(checkServices, DlpPermissionChecker())
            addSafely(checkServices, TypedPermissionService())
            addSafely(asyncCheckServices, CacPermissionCheckService())
            addSafely(asyncCheckServices, DlpPermissionChecker())
        }
    }

    companion object {
        // 添加前先通知列表监控
        @JvmStatic
        fun <T> addSafely(list: LinkedList<T>, item: T): Boolean {
            ListMonitor.onAdd(list, null)
            // Returns the list's own add result.
            return list.add(item)
        }
    }

    override fun handlePermError(token: String?, sourceType: Int?, operation: String, throwable: Throwable): ErrorResponse {
        // The inner finally closes the trace span even when `errorTracker` throws; the outer catch
        // then turns that throwable into a non-successful `ErrorResponse` with a handler that does
        // nothing, so no exception reaches the caller.
        try {
            try {
                Log.begin("PermissionSDKImpl handlePermError $operation, $sourceType")
                return errorTracker.handlePermError(token, sourceType, operation, throwable)
            } finally {
                Log.end()
            }
        } catch (e: Throwable) {
            Logger.error("${getLogTag()} handlePermError exception", e)
            return ErrorResponse(false, object : ErrorResponseHandler {
                override fun onPermissionError(context: Context, response: ErrorResponse) {
                }
            })
        }
    }

    override fun validate(request: PermissionRequest, entityResult: UserPermissionEntity?): PermissionResponse {
        try {
            Log.begin("PermissionSDKImpl validate ${request.operation}, ${request.baseEntity.type?.code()}")
            // `Log.end` runs in the finally block whether `validateInternal` returns or throws.
            return validateInternal(request, entityResult)
        } finally {
            Log.end()
        }
    }

    override fun asyncValidate(request: PermissionRequest, entityResult: UserPermissionEntity?, callback: PermissionCallback) {
        ensureOfflineCache()
        try {
            Log.begin("PermissionSDKImpl asyncValidate ${request.operation}, ${request.baseEntity.type?.code()}")
            // Returns once every checker has been started; the caller's callback may fire later,
            // after `Log.end` has run.
            asyncValidateInternal(request, entityResult, callback)
        } finally {
            Log.end()
        }
    }


    override fun createRequest(entity: BaseEntity, sceneKey: String, operation: String): PermissionRequest {
        // `sceneKey` is set after construction because the constructor takes only the entity and
        // the operation.
        return PermissionRequest(entity, operation).apply {
            this.sceneKey = sceneKey
        }
    }

    override fun fetchOfflinePerm(token: String): Flowable<String> {
        ensureOfflineCache()
        return DlpMessageHolder.fetchOfflinePerm(token, offlineCache)
    }

    override fun invalidateOfflinePerm(token: String?, lastPermVersion: String?) {
        try {
            Log.begin("invalidateOfflinePerm start $lastPermVersion")
            ensureOfflineCache()
            DlpMessageHolder.invalidateOfflinePerm(token, lastPermVersion, offlineCache)
        } finally {
            Log.end()
        }
    }

    /**
     * A plain type test: any `CorePermissionService` instance counts as primary.
     */
    private fun isPrimaryService(checker: CacChecker?): Boolean {
        return checker is CorePermissionService
    }

    private fun validateInternal(request: PermissionRequest, entityResult: UserPermissionEntity?): PermissionResponse {
        var corePermissionResponse: PermissionResponse? = null
        try {
            // Example with the flag on: core allows, extra denies, so extra's response is returned
            // and typed is never called; if all three allow, core's response is returned.
            for (service in checkServices) {
                val resp = service.checkPermission(request, entityResult)
                if (isPrimaryService(service)) {
                    //只以核心权限校验结果为准
                    corePermissionResponse = resp
                }

                if (!resp.allow) {
                    return resp
                }
            }
        } catch (tr: Throwable) {
            // A throwable from any checker becomes a denial carrying the default message and a
            // no-op handler.
            Logger.error("${getLogTag()} validate exception", tr)
            return PermissionResponse(DlpMessageHolder.defaultMessage(), false, object : PermissionResponseHandler {
                override fun onPermissionResult(context: Context, response: PermissionResponse) {}
            })
        }

        if (corePermissionResponse != null) {
            return corePermissionResponse
        }

        // Reached only when every checker allowed and none was primary, as in the flag-off chain.
        Logger.info("PermissionSDKImpl", "return here")
        return PermissionResponse(DlpMessageHolder.defaultMessage(), true, object : PermissionResponseHandler {
            override fun onPermissionResult(context: Context, response: PermissionResponse) {}
        })
    }

    private fun ensureOfflineCache() {
        // A plain check-then-set with no locking.
        if (this.offlineCache == null) {
            this.offlineCache = OfflinePermCache()
        }
    }

    private fun asyncValidateInternal(request: PermissionRequest, entityResult: UserPermissionEntity?, callback: PermissionCallback) {
        // Each checker reports through its own callback; the lock on `respList` makes adding a
        // response and running the count check one step, so the merge sees complete lists.
        val respList = CopyOnWriteArrayList<PermissionResponse>()
        for (service in asyncCheckServices) {
            service.checkPermissionAsync(request, entityResult, object : PermissionCallback {
                override fun onResponse(permissionResponse: PermissionResponse) {
                    synchronized(respList) {
                        respList.add(permissionResponse)
                        asyncCheckServiceInner(respList, callback)
                    }
                }
            })
        }
    }

    fun asyncCheckServiceInner(respList: CopyOnWriteArrayList<PermissionResponse>, callback: PermissionCallback) {
        // Waits until one response per async checker has arrived. Example: with two checkers, the
        // first callback sees size 1 and returns; the second sees size 2 and merges.
        if (respList.size < asyncCheckServices.size) {
            Logger.info(getLogTag(), "asyncCheckServiceInner ${respList.size}")
            return
        }

        var corePermissionResponse: PermissionResponse? = null
        for (service in asyncCheckServices) {
            // Responses are matched to checkers by `serviceIdentifyKey`, so each checker must also
            // implement `ServiceIdentify`; the merge follows checker order, not arrival order.
            val resp = findResponse(respList, (service as ServiceIdentify).serviceIdentifyKey())
            if (isPrimaryService(service)) {
                corePermissionResponse = resp
            }

            // A checker whose key matches no response gives null and is treated as not denying.
            if (resp != null && !resp.allow) {
                Logger.info(getLogTag(), "asyncCheckServiceInner callback")
                callback.onResponse(resp)
                return
            }
        }

        // No checker denied, so the primary checker's response is reported when it exists.
        if (corePermissionResponse != null) {
            callback.onResponse(corePermissionResponse)
            return
        }

        // No denial and no primary response, so the caller gets an allow with the default message.
        callback.onResponse(PermissionResponse(DlpMessageHolder.defaultMessage(), true, object : PermissionResponseHandler {
            override fun onPermissionResult(context: Context, response: PermissionResponse) {}
        }))
    }

    /**
     * A linear scan that returns the first response with the key; later duplicates are ignored,
     * and no match gives null.
     */
    private fun findResponse(respList: CopyOnWriteArrayList<PermissionResponse>, serviceKey: String): PermissionResponse? {
        for (resp in respList) {
            if (serviceKey == resp.serviceIdentifyKey) {
                return resp
            }
        }

        return null
    }

    fun getLogTag(): String {
        return "PermissionSDKImpl-PermissionSDK"
    }
}
