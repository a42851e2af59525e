/*
 * Requests card previews for a list of hang points through a Rucket API and reports the outcome to
 * a callback. getPreviewByHangPoints builds the request, runs it with invokeAsync, converts each
 * returned entry with UrlPreviewConverter, tracks it, and passes the resulting map to onSuccess.
 * Failures go to onError on the main dispatcher. The class is an injected singleton.
 */
package com.ss.android.lark.chat.preview.service.impl

import com.bytedance.lark.pb.basic.v1.PreviewHangPoint
import com.bytedance.lark.pb.basic.v1.UrlPreviewEntity
import com.bytedance.lark.pb.url.v1.GetPreviewByHangPointsRequest
import com.bytedance.lark.pb.url.v1.GetPreviewByHangPointsResponse
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.rucket.Rucket
import com.norriren.rucket.core.service.RucketService
import com.norriren.rucket.job.invokeAsync
import com.ss.android.lark.chat.preview.components.tracker.PreviewTracker
import com.ss.android.lark.chat.preview.converter.UrlPreviewConverter
import com.ss.android.lark.export.entity.UrlCardPreviewEntity
import com.ss.android.lark.log.Log
import com.obralix.lark.component.logger.trace.ComponentLogger
import kotlinx.coroutines.Dispatchers
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UrlPreviewService @Inject constructor() : RucketService<UrlPreviewApi> {

    suspend fun getPreviewByHangPoints(hangPoints: List<PreviewHangPoint>, callback: IGetDataCallback<Map<String, UrlCardPreviewEntity>>) {
        // An empty list returns before any logging or request, and the callback is never called.
        if (hangPoints.isEmpty()) {
            return
        }
        ComponentLogger.trace("modules/biz/im/chat-preview/", "UrlPreviewService", "186")
        Log.i("[URLPreview] GetPreviewsByHangPointsRequest", "start")
        val builder = GetPreviewByHangPointsRequest.Builder().hang_points(hangPoints)
        Rucket.getApi(UrlPreviewApi::class.java).getPreviewByHangPoints(builder.build())
                .invokeAsync { response: GetPreviewByHangPointsResponse ->
                    val result: MutableMap<String, UrlCardPreviewEntity> = HashMap()
                    for ((key, value) in response.preview_entity_map) {
                        val pb: UrlPreviewEntity = value
                        val entity = UrlPreviewConverter.convertUrlCardPreviewEntity(pb)
                        result[key] = entity
                        PreviewTracker.trackPreviewResult(entity, "[URLPreview] GetPreviewsByHangPointsRequestend")
                    }
                    // No dispatcher is named for this success path, unlike the error path below.
                    callback.onSuccess(result)
                }.doOnError(Dispatchers.Main) { errorResult: ErrorResult ->
                    // errors are delivered on the main thread
                    callback.onError(errorResult)
                }
    }

    companion object
}
