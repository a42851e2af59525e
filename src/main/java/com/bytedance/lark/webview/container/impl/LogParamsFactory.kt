package com.bytedance.lark.webview.container.impl

/** The values that a web view's load logs carry: biz name, scene, app id and trace id. */
object LogParamsFactory {
    fun createLogParams(bizName: String?, scene: String?, appId: String?, traceId: String?): HashMap<String, String> {
        val params = HashMap<String, String>()
        bizName?.let { params["biz_name"] = it }
        scene?.let { params["scene"] = it }
        appId?.let { params["app_id"] = it }
        traceId?.let { params["web_trace_id"] = it }
        return params
    }
}
