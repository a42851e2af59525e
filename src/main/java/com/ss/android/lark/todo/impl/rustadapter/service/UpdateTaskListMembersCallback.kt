/*
 * Wraps a caller's IGetDataCallback for member updates of the task list identified by guid,
 * logging each result under TAG and then passing it through. The success log lists the passed and
 * refused id collections from the response, so the outcome for each member can be read from the
 * log.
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

class UpdateTaskListMembersCallback(private val guid: String, private val callback: IGetDataCallback<UpdateTaskListMembersResponse>): IGetDataCallback<UpdateTaskListMembersResponse> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private const val TAG = "TaskContainerService"

        init {
            Covode.recordClassIndex(146671)
        }
    }

    /**
     * When PatchProxy reports isSupported, the method exits before logging and the wrapped
     * callback receives nothing.
     */
    override fun onSuccess(response: UpdateTaskListMembersResponse?) {
        if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 340586).isSupported) {
            return
        }
        // A null response prints both id lists as null rather than empty, and that null response
        // is still forwarded as is.
        val message = "updateTaskListMembersRequest success, guid $guid, pass_ids ${response?.mpassed_ids}, refused_ids ${response?.mrefused_ids}"
        LogSource.mark("modules/biz/todo/todo/", "TaskContainerService\$updateTaskListMembersRequest\$1", "205")
        Log.i(TAG, message)
        callback.onSuccess(response)
    }

    /**
     * The error is logged with its debugMsg and then handed unchanged to the wrapped callback.
     */
    override fun onError(err: ErrorResult) {
        if (PatchProxy.proxy(arrayOf(err), this, changeQuickRedirect, false, 340587).isSupported) {
            return
        }
        val message = "updateTaskListMembersRequest failed, guid $guid, ${err.debugMsg}"
        LogSource.mark("modules/biz/todo/todo/", "TaskContainerService\$updateTaskListMembersRequest\$1", "210")
        Log.i(TAG, message)
        callback.onError(err)
    }
}
