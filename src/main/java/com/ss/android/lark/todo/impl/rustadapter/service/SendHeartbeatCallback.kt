/*
 * Receives the result of a container heartbeat request and only writes a log line for it.
 * onSuccess and onError each mark the log source and log under TAG with the guid given at
 * construction. Nothing is forwarded to another callback, so callers get no result from this
 * object.
 */
package com.ss.android.lark.todo.impl.rustadapter.service

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.log.Log
import com.ss.android.lark.pb.todo.SendTodoHeartbeatResponse
import com.obralix.lark.component.logger.source.LogSource

class SendHeartbeatCallback(private val guid: String) : IGetDataCallback<SendTodoHeartbeatResponse> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private const val TAG = "TaskContainerService"

        init {
            Covode.recordClassIndex(146669)
        }
    }

    /**
     * The response is not read: only the guid appears in the message, and a null response is
     * logged as a success the same way.
     */
    override fun onSuccess(response: SendTodoHeartbeatResponse?) {
        if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 340583).isSupported) {
            return
        }
        val message = "send container heartbeat success, guid $guid"
        LogSource.mark("modules/biz/todo/todo/", "TaskContainerService\$sendHeartbeat\$1", "284")
        Log.i(TAG, message)
    }

    /**
     * err.debugMsg is appended to the message, and the failure is logged at info level, not as an
     * error.
     */
    override fun onError(err: ErrorResult) {
        if (PatchProxy.proxy(arrayOf(err), this, changeQuickRedirect, false, 340584).isSupported) {
            return
        }
        val message = "send container heartbeat failed, guid $guid, ${err.debugMsg}"
        LogSource.mark("modules/biz/todo/todo/", "TaskContainerService\$sendHeartbeat\$1", "288")
        Log.i(TAG, message)
    }
}
