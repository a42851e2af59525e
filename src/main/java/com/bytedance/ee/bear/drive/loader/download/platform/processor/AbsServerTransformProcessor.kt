/*
 * process starts the timer and pulls the preview for one type, sending the token, the type, and
 * the mount point and version when the entity has them. The reply's data.status and data.result
 * become a ProcessResult, which onResult handles on the main thread. Subclasses decide readiness
 * through checkReadyResult and may add a hook and downgrade support.
 */
package com.bytedance.ee.bear.drive.loader.download.platform.processor

import com.bytedance.ee.bear.contract.NetService
import com.bytedance.ee.bear.drive.core.model.DriveFileModel
import com.bytedance.ee.bear.drive.loader.download.platform.ProcessorContext
import com.bytedance.ee.bear.drive.loader.download.platform.abs.ProcessResult
import com.bytedance.ee.bear.drive.loader.model.DriveEntity
import com.bytedance.ee.bear.drive.mimetype.MimeTypeManager
import com.bytedance.ee.log.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import org.koin.java.KoinJavaComponent

/**
 * Asks the server for a file's preview of one type (the server transforms the file). A ready
 * preview (status 0) that passes checkReadyResult is ready unless hookPreviewGetData handles it;
 * one that isn't ready may be downgraded to the file itself when isSupportDowngrade allows,
 * again unless the hook handles it; else the processor fails.
 */
abstract class AbsServerTransformProcessor(protected val processorContext: ProcessorContext) : IProcessor {
    protected val fileModel: DriveFileModel<*>
        get() = processorContext.getFileModel()
    protected val callback: ProcessorCallback
        get() = processorContext.getCallback()
    /**
     * Started in process and finished in onResult, except when the hook handles the result; then
     * no time is logged.
     */
    protected val transformRecorder = TransformRecorder()
    protected val mimeTypeManager = MimeTypeManager()
    protected var isDowngraded = false

    abstract fun checkReadyResult(readyResult: ProcessResult<*>): Boolean

    open fun hookPreviewGetData(readyResult: ProcessResult<*>?): IProcessor.Result? = null

    open fun isSupportDowngrade(type: Int, fileModel: DriveFileModel<*>): Boolean = false

    override fun process(type: Int) {
        transformRecorder.start()
        // A model whose entity isn't a DriveEntity sends an empty token and no mount point or
        // version.
        val entity = fileModel.getEntity() as? DriveEntity
        val request = NetService.Request("/space/api/box/file/preview/get/").apply {
            addParam("file_token", entity?.token ?: "")
            addParam("preview_type", type.toString())
            entity?.mountPoint?.let { addParam("mount_point", it) }
            entity?.version?.let { addParam("version", it) }
        }
        KoinJavaComponent.get(NetService::class.java)
            .createPuller(NetService.Parser { json ->
                val data = JSONObject(json).optJSONObject("data") ?: JSONObject()
                // Every result value is read with optString, so nested objects arrive as their
                // JSON text. A missing result gives a null map, and a missing data or status gives
                // status -1.
                val result = data.optJSONObject("result")
                ProcessResult<Any>(data.optInt("status", -1), result?.keys()?.asSequence()?.associateWith { result.optString(it) })
            })
            .pull(request)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onResult(type, it) }, {
                Logger.e(TAG, "preview get failed: $it")
                // A failed pull becomes status -1 with no result, which onResult treats as not
                // ready, so a type that allows downgrade can still downgrade.
                onResult(type, ProcessResult<Any>(-1, null))
            })
    }

    private fun onResult(type: Int, result: ProcessResult<*>) {
        // Example: status 0 that fails checkReadyResult takes the downgrade branch just like
        // status 2 does. Only status 0 that passes the check counts as ready.
        if (result.status == 0 && checkReadyResult(result)) {
            // When the hook returns handled, this method neither logs the time nor calls the
            // callback.
            if (hookPreviewGetData(result)?.isHandled != true) {
                transformRecorder.finish()
                callback.onPreviewReady(fileModel, type)
            }
        } else if (isSupportDowngrade(type, fileModel)) {
            // The hook is given null here, which tells it that no ready result exists.
            if (hookPreviewGetData(null)?.isHandled != true) {
                transformRecorder.finish()
                callback.onDowngrade(fileModel, type)
            }
        } else {
            transformRecorder.finish()
            // Passes the server's status, or -1 for a failed pull or a missing status.
            callback.onFailed(fileModel, type, result.status)
        }
    }

    private companion object {
        const val TAG = "DrivePlatform_Processor"
    }
}
