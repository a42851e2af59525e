/*
 * Sends a GET through SEND_HTTP to the document_avatar_info endpoint and parses the reply into a
 * JSONObject. create reads host and session from DependencyHolder when it is called. Its builder
 * lambda then places them into the URL and Cookie header. convertMessage keeps only the nested
 * data object of a successful reply.
 */
package com.ss.android.vc.net.call

import android.text.TextUtils
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.SendHttpRequest
import com.bytedance.lark.pb.basic.v1.SendHttpResponse
import com.norriren.framework.http.call.HttpStatusCode
import com.ss.android.vc.base.util.VcLogger
import com.ss.android.vc.dependency.DependencyHolder
import com.ss.android.vc.net.base.RustBizCall
import org.json.JSONException
import org.json.JSONObject

class SendHttpCall(builder: (SendHttpRequest.Builder) -> Unit) : RustBizCall<SendHttpRequest.Builder, SendHttpResponse, JSONObject>(Command.SEND_HTTP, builder) {
    companion object {

        @JvmStatic
        fun create(objToken: String?, userIds: List<String>?): SendHttpCall {
            var host = ""
            // Only the first docSpaceApi entry is used as host; with no dependency or an empty
            // list, host stays empty.
            if (DependencyHolder.getDynamicDomainDependency()?.docSpaceApi?.isNotEmpty() == true) {
                host = DependencyHolder.getDynamicDomainDependency().docSpaceApi.first()
            }
            var session = ""
            DependencyHolder.getLoginDependency()?.let {
                session = it.session
            }
            return SendHttpCall { builder ->
                var url = "https://$host/space/api/rce/document_avatar_info?obj_type=22&obj_token=$objToken&scene_id=1"
                // Each user id adds its own query parameter, so ids a and b append
                // &user_id_with_user_info=a&user_id_with_user_info=b; a null list adds none.
                userIds?.let {
                    it.forEach {
                        url += "&user_id_with_user_info=${it}"
                    }
                }
                val headers = hashMapOf<String, String>()
                headers["Cookie"] = "session=$session"
                headers["Content-Type"] = "application/json"
                builder.url(url)
                builder.headers(headers)
                builder.method(SendHttpRequest.Method.GET)
            }
        }
    }

    override fun convertMessage(response: SendHttpResponse?): JSONObject? {
        if (response == null) return null
        var jsResponse: JSONObject? = null
        // Any status other than OK returns null without reading the body.
        if (response.http_status_code != HttpStatusCode.OK) {
            return jsResponse
        }
        if (!TextUtils.isEmpty(response.json_body)) {
            //获取返回的JSON串
            try {
                // The body's data field is read as text and parsed again as an object. A missing
                // or empty data field leaves the result null. A parse error at either step is
                // logged and also yields null.
                val responseData = JSONObject(response.json_body).optString("data")
                if (!TextUtils.isEmpty(responseData)) {
                    jsResponse = JSONObject(responseData)
                }
            } catch (e: JSONException) {
                VcLogger.error("GetNotesWorkerCall", "[convert]", e.message)
            }
        }
        return jsResponse
    }
}
