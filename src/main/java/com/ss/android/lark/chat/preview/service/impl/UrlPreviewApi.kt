/*
 * Declares one SDK call: a GetPreviewByHangPointsRequest goes in, and a RucketJob of
 * GetPreviewByHangPointsResponse comes out, tied by its annotation to the
 * GET_PREVIEW_BY_HANG_POINTS command.
 */
package com.ss.android.lark.chat.preview.service.impl

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.url.v1.GetPreviewByHangPointsRequest
import com.bytedance.lark.pb.url.v1.GetPreviewByHangPointsResponse
import com.norriren.rucket.impl.sdkimpl.annotation.SdkCall
import com.norriren.rucket.job.RucketJob

/** The SDK's URL preview requests. */
interface UrlPreviewApi {
    @SdkCall(Command.GET_PREVIEW_BY_HANG_POINTS)
    fun getPreviewByHangPoints(request: GetPreviewByHangPointsRequest): RucketJob<GetPreviewByHangPointsResponse>
}
