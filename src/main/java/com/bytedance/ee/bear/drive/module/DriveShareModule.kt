/*
 * Both entry points end in download, which sends the request through the SDK without waiting and
 * returns a random key at once. The info's callback later gets that key, with the saved path on
 * success or a code on failure. downloadByToken builds the stream download URL from the request
 * info, while downloadByPreviewUrl uses the given URL as it is.
 */
package com.bytedance.ee.bear.drive.module

import android.os.Bundle
import com.bytedance.ee.bear.DownloadService
import com.bytedance.ee.bear.contract.NetService
import com.bytedance.ee.bear.contract.net.NetServiceImpl
import com.bytedance.ee.bear.middleground.drive.export.DownloadRequestInfo
import com.bytedance.ee.log.Logger
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.SendHttpRequest
import com.bytedance.lark.pb.basic.v1.SendHttpResponse
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.sdk.SdkSender
import java.io.File
import java.util.UUID

/**
 * The drive download service, bound in the drive DI module: downloads go as HTTP GETs through the
 * SDK's SEND_HTTP command and their bodies are saved to the request's local file. The drive's test
 * screen is not part of this build, so opening it only logs.
 */
class DriveShareModule : DownloadService {
    override fun openTestActivity(bundle: Bundle?) {
        Logger.w("DriveShareModule", "no drive test screen in this build")
    }

    override fun downloadByToken(info: DownloadRequestInfo): String {
        // Each optional parameter goes in only when present: the mount point, the mount node token
        // under "mount_node_token", the version when it isn't empty, and preview=1 for preview
        // downloads.
        val request = NetService.Request("/space/api/box/stream/download/all/${info.fileToken}/").apply {
            info.mountPoint?.let { addParam("mount_point", it) }
            info.mountNodePoint?.let { addParam("mount_node_token", it) }
            if (info.dataVersion.isNotEmpty()) addParam("version", info.dataVersion)
            if (info.downloadType == DownloadRequestInfo.DownloadType.PREVIEW) addParam("preview", "1")
        }
        // Only the built request's URL is taken from it.
        return download(info, NetServiceImpl.buildHttpRequest(request).url)
    }

    override fun downloadByPreviewUrl(info: DownloadRequestInfo): String = download(info, info.previewUrl)

    private fun download(info: DownloadRequestInfo, url: String?): String {
        // The key is returned before the request ends, so callers match later callback calls by
        // it.
        val key = UUID.randomUUID().toString()
        // A null URL is sent as empty, with no headers.
        val request = SendHttpRequest.Builder().method(SendHttpRequest.Method.GET).url(url ?: "").headers(HashMap())
        SdkSender.asynSendRequestNonWrap(Command.SEND_HTTP, request, object : IGetDataCallback<SendHttpResponse> {
            override fun onSuccess(response: SendHttpResponse) {
                // A missing status counts as 0 and fails the 2xx check; a 2xx reply with no body
                // fails too, for example 204.
                val status = response.http_status_code ?: 0
                if (status !in 200..299 || response.body == null) {
                    Logger.w(TAG, "download $key failed: $status")
                    info.callback?.onFailed(key, status)
                    return
                }
                try {
                    // Missing parent directories are created, and any existing file at the path is
                    // overwritten.
                    File(info.localFilePath).apply { parentFile?.mkdirs() }.writeBytes(response.body.toByteArray())
                    info.callback?.onSuccess(key, info.localFilePath)
                } catch (e: Exception) {
                    Logger.e(TAG, "download $key not saved: $e")
                    // Any write error is reported as -1, apart from HTTP statuses.
                    info.callback?.onFailed(key, -1)
                }
            }

            override fun onError(err: ErrorResult) {
                Logger.w(TAG, "download $key failed: ${err.errorMsg}")
                // The SDK's error code is passed where the HTTP status would go.
                info.callback?.onFailed(key, err.errorCode)
            }
        }, SdkSender.IParser { SendHttpResponse.ADAPTER.decode(it) })
        return key
    }

    private companion object {
        const val TAG = "DriveShareModule"
    }
}
