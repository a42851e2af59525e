/*
 * Fetches a document's icon metadata over HTTP through the SDK sender and exposes the result as a
 * Flowable. fetchMeta wraps a MetaSubscriber that, on subscription, builds a GET request from the
 * given meta's token and type plus a session cookie, then sends it asynchronously with a
 * MetaCallback. The callback parses the JSON body into a DocsMetaInfo and emits it, or emits an
 * error, unless the subscriber has already cancelled. When icon_info cannot be parsed, it builds
 * the result from raw response fields, using getSuffix to take a file extension from the title.
 */
package com.ss.android.lark.docs.icon.fetch

import android.text.TextUtils
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.SendHttpRequest
import com.bytedance.lark.pb.basic.v1.SendHttpResponse
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.callback.UIGetDataCallback
import com.ss.android.lark.dynamicconfig.service.impl.DynamicConfigManager
import com.ss.android.lark.docs.icon.entity.DocsMetaInfo
import com.ss.android.lark.docs.icon.util.DocMetaUtil
import com.ss.android.lark.log.Log
import com.ss.android.lark.passport_user.api.UserPassportApi
import com.ss.android.lark.sdk.SdkSender
import com.ss.android.lark.utils.ApiUtils
import com.obralix.lark.component.logger.location.LogLocation
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import org.json.JSONObject

object MetaFetcher {
    fun fetchMeta(
        meta: DocsMetaInfo
    ): Flowable<DocsMetaInfo> {
        // With BUFFER, a value emitted before the downstream has requested one is queued instead
        // of dropped or failed.
        val create = Flowable.create(MetaSubscriber(meta), BackpressureStrategy.BUFFER)

        return create
    }

    private class MetaSubscriber(
        private val meta: DocsMetaInfo
    ) : FlowableOnSubscribe<DocsMetaInfo> {
        /**
         * Flowable.create calls this for each subscriber, so every subscription sends its own
         * request; the send is asynchronous and this method returns without waiting for the
         * response.
         */
        override fun subscribe(emitter: FlowableEmitter<DocsMetaInfo>) {
            val token = meta.token
            val type = meta.type

            val request =
                "https://${DynamicConfigManager.getInstance().getDomain("docs_api")}/space/api/icon/pack/?token=${token}&type=${type}"
            val headerMap = HashMap<String, String>()
            val sessionKey =
                ApiUtils.getApi(UserPassportApi::class.java).getSession()
            // The current passport session is passed as a cookie named session on the request.
            headerMap["Cookie"] = "session=$sessionKey"
            val sendHttpRequest = SendHttpRequest.Builder()
                .method(SendHttpRequest.Method.GET)
                .url(request)
                .headers(headerMap)
            // The callback is local so that it holds the emitter of this one subscription.
            class MetaCallback(private val emitter: FlowableEmitter<DocsMetaInfo>) :
                IGetDataCallback<SendHttpResponse> {

                fun handleResponse(response: SendHttpResponse) {
                    LogLocation.record(
                        "modules/platform-feature/docs-base/",
                        "RustMetaFetcher\$fetchMetaInfo\$1\$sendHttpCallback\$1",
                        "48"
                    )
                    Log.i("DOCS_ICON_RustMetaFetcher", "fetchMetaInfo success")
                    try {
                        val json = JSONObject(response.json_body)
                        // A missing data object makes this throw, and the catch below turns that
                        // into a parse-fail error.
                        val dataObj = json.optJSONObject("data")!!
                        val title = dataObj.optString("title")
                        val iconInfo = dataObj.optString("icon_info", "")
                        // A null result triggers the fallback below; the title is set here only
                        // when parsing succeeded, and the fallback passes it through the
                        // constructor instead.
                        var metaInfo = DocMetaUtil.parseDocMetaInfo(null, iconInfo)
                        metaInfo?.title = title
                        // Fall back to the raw fields when icon_info could not be parsed
                        if (metaInfo == null && !TextUtils.isEmpty(dataObj.optString("token"))) {
                            // obj_type falls back to -1 when the response lacks it.
                            val type = dataObj.optInt("obj_type", -1)
                            val token = dataObj.optString("token")
                            // For a title of "report.pdf" the suffix is "pdf".
                            val suffix = getSuffix(title)
                            metaInfo = DocsMetaInfo(
                                type,
                                token,
                                suffix,
                                null,
                                null,
                                null,
                                null,
                                dataObj.optInt("version"),
                                null,
                                title
                            )
                        }

                        // Cancellation is checked first so that nothing is emitted to a subscriber
                        // that has gone away.
                        if (!emitter.isCancelled) {
                            if (metaInfo != null) {
                                emitter.onNext(metaInfo)
                            } else {
                                val msg = "parse fail ${response.json_body}"
                                LogLocation.record(
                                    "modules/platform-feature/docs-base/",
                                    "RustMetaFetcher\$fetchMetaInfo\$1\$sendHttpCallback\$1",
                                    "75"
                                )
                                Log.i("DOCS_ICON_RustMetaFetcher", msg)
                                // The error carries only "parse fail"; the response body appears
                                // only in the log line above.
                                emitter.onError(Exception("parse fail"))
                            }
                        }
                    } catch (e: Exception) {
                        // Reached for malformed JSON and for the missing data object above.
                        val msg = "parse fail ${e.message}"
                        LogLocation.record(
                            "modules/platform-feature/docs-base/",
                            "RustMetaFetcher\$fetchMetaInfo\$1\$sendHttpCallback\$1",
                            "80"
                        )
                        Log.e("DOCS_ICON_RustMetaFetcher", msg)
                        if (!emitter.isCancelled) {
                            emitter.onError(Exception("parse fail $e"))
                        }
                    }
                }

                override fun onSuccess(response: SendHttpResponse) {
                    handleResponse(response)
                }

                override fun onError(err: ErrorResult) {
                    // The error is emitted before logging, unless the subscriber has cancelled.
                    if (!emitter.isCancelled) {
                        emitter.onError(err)
                    }
                    val msg = "fetchMetaInfo fail $err"
                    LogLocation.record(
                        "modules/platform-feature/docs-base/",
                        "RustMetaFetcher\$fetchMetaInfo\$1\$sendHttpCallback\$1",
                        "87"
                    )
                    Log.i("DOCS_ICON_RustMetaFetcher", msg)
                }
            }

            // Decodes the raw response bytes into a SendHttpResponse with its generated adapter
            // before the callback sees them.
            val responseParser = SdkSender.IParser { bs -> SendHttpResponse.ADAPTER.decode(bs) }

            val sendHttpCallback =
                UIGetDataCallback(
                    MetaCallback(
                        emitter
                    )
                )
            // The result arrives later through onSuccess or onError of the wrapped MetaCallback.
            SdkSender.asynSendRequestNonWrap(
                Command.SEND_HTTP,
                sendHttpRequest,
                sendHttpCallback,
                responseParser
            )
        }
    }

    /**
     * Returns the text after the last dot, or an empty string when the title is null, empty or has
     * no dot; "archive.tar.gz" gives "gz" and "notes." gives an empty string.
     */
    fun getSuffix(title: String?): String {
        if (TextUtils.isEmpty(title)) {
            return ""
        }

        val index = title!!.lastIndexOf('.')
        // lastIndexOf returns -1 only when there is no dot, so this check catches just that case.
        if (index <= -1) {
            return ""
        }
        return title.substring(index + 1)
    }
}
