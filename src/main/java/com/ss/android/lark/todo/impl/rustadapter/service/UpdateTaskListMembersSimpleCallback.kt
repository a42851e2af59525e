/*
 * Wraps a caller's member-update callback for the task list named by guid, logging each result
 * under TAG and then forwarding it. Its success message carries only the guid, unlike
 * UpdateTaskListMembersCallback, which also lists passed and refused ids.
 */
package com.ss.android.lark.todo.impl.rustadapter.service

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.log.Log
import com.ss.android.lark.pb.todo.UpdateTaskListMembersResponse
import com.obralix.lark.component.logger.source.LogSource

/**
 * guid is used only in log messages. callback receives every response or error that the PatchProxy
 * check does not cut off.
 */
class UpdateTaskListMembersSimpleCallback(private val guid: String, private val callback: IGetDataCallback<UpdateTaskListMembersResponse>): IGetDataCallback<UpdateTaskListMembersResponse> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private const val TAG = "TaskContainerService"

        init {
            Covode.recordClassIndex(146673)
        }
    }

    /**
     * Returns at once, without forwarding, when the PatchProxy result is supported. Otherwise the
     * response is logged by guid only and passed on, null included.
     */
    override fun onSuccess(response: UpdateTaskListMembersResponse?) {
        if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 340589).isSupported) {
            return
        }
        val message = "updateTaskListMembersRequest success, guid $guid"
        LogSource.mark("modules/biz/todo/todo/", "TaskContainerService\$updateTaskListMembersRequest\$3", "262")
        Log.i(TAG, message)
        callback.onSuccess(response)
    }

    /**
     * The failure is logged with err.debugMsg before the same ErrorResult reaches the wrapped
     * callback.
     */
    override fun onError(err: ErrorResult) {
        if (PatchProxy.proxy(arrayOf(err), this, changeQuickRedirect, false, 340590).isSupported) {
            return
        }
        val message = "updateTaskListMembersRequest failed, guid $guid, ${err.debugMsg}"
        LogSource.mark("modules/biz/todo/todo/", "TaskContainerService\$updateTaskListMembersRequest\$3", "267")
        Log.i(TAG, message)
        callback.onError(err)
    }
}
