/*
 * Asks the Rust side to pack its logs into a compressed package and hands the package path to the
 * caller. compressLog builds a COMPRESSED_PACKAGE_LOG request with the caller's log type and sends
 * it asynchronously. Two Consumers route the outcome: a non-empty compressed_package_path goes to
 * onSuccess, and an empty path or any stream error reaches onError as an ErrorResult. The callback
 * may be null, in which case outcomes are only logged.
 */
package com.ss.android.lark.integrator.passport.serviceimpl.rust.global

import android.text.TextUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.tool.v1.CompressedPackageLogRequest
import com.bytedance.lark.pb.tool.v1.CompressedPackageLogResponse
import com.bytedance.lark.rustclient.api.RustClient
import com.bytedance.lark.rustclient.api.RustObservables
import com.bytedance.lark.rustclient.api.RustRequest
import com.bytedance.lark.rustclient.api.RustRequestType
import com.bytedance.lark.rustclient.api.RustResponse
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.passport.base.core.log.PassportLog
import com.ss.android.lark.passport.infra.base.service.BaseCommandService
import com.ss.android.lark.passport.infra.base.service.CompressLogApi
import io.reactivex.functions.Consumer
import javax.inject.Inject
import javax.inject.Singleton

/**
 *  压缩rust日志
 */
@Singleton
class CompressedPackageLogService @Inject constructor(private val rustClient: RustClient) : BaseCommandService(),
        CompressLogApi {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Returns before the response arrives; c is reached only from the subscribe callbacks below.
     */
    override fun compressLog(logType: Int, c: IGetDataCallback<String>?) {
        // When PatchProxy reports the call as supported, the method returns at once, nothing is
        // sent and c is never called.
        if (PatchProxy.proxy(arrayOf(logType, c), this, patchRedirect, false, 212850).isSupported) {
            return
        }
        PassportLog.info(getServiceName(), "compressLog start")

        prepareRetrofit()
        // logType is forwarded unchanged, with no range check here.
        val requestBuilder = CompressedPackageLogRequest.Builder()
                .log_type(logType).log_path("")

        // The Rx subscription's Disposable is not stored, so the caller has no handle to cancel
        // the request.
        RustObservables.toObservable(rustClient.send(RustRequest(requestBuilder, CompressedPackageLogResponse.RAW_TYPE_ADAPTER, Command.COMPRESSED_PACKAGE_LOG)).async())
                .subscribe(Consumer<RustResponse<RustRequestType, CompressedPackageLogResponse>> { t1 ->
                    PassportLog.info(getServiceName(), "compressLog success")
                    // TextUtils.isEmpty is true for both null and an empty path, so either case
                    // sends c to onError even though the command itself returned.
                    if (!TextUtils.isEmpty(t1.response().compressed_package_path)) {
                        PassportLog.info(getServiceName(), "getLogFile success")
                        c?.onSuccess(t1.response().compressed_package_path)
                    } else {
                        PassportLog.error(getServiceName(), "compressLog success, but compressLogResponse or path is null")
                        c?.onError(ErrorResult("compressLogResponse or path is null"))
                    }
                }, Consumer<Throwable> { e ->
                    PassportLog.error(getServiceName(), "compressLog error, " + e.message)
                    // An ErrorResult from the stream is passed through as is, keeping its details.
                    // Any other Throwable is wrapped using only its message, which may be null.
                    if (e is ErrorResult) {
                        c?.onError(e)
                    } else {
                        c?.onError(ErrorResult(e.message))
                    }
                })
    }

    /**
     * Tag passed to every PassportLog call in this class.
     */
    override fun getServiceName(): String {
        return "CompressedPackageLogCommandService"
    }
}
