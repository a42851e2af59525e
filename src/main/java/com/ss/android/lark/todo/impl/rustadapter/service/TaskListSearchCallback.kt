/*
 * Wraps another IGetDataCallback for task-list search results and logs each outcome under TAG
 * before passing it on unchanged. Both methods forward to the wrapped callback after logging, so
 * the caller still receives the original response or error.
 */
package com.ss.android.lark.todo.impl.rustadapter.service

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.log.Log
import com.ss.android.lark.pb.todo.SearchTaskListsResponse
import com.obralix.lark.component.logger.source.LogSource

/**
 * callback is the receiver that gets each result after it is logged. This wrapper never changes or
 * filters what it forwards.
 */
class TaskListSearchCallback (private val callback: IGetDataCallback<SearchTaskListsResponse>) : IGetDataCallback<SearchTaskListsResponse> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private const val TAG = "TaskContainerService"

        init {
            Covode.recordClassIndex(146667)
        }
    }

    /**
     * If the PatchProxy check is supported, the method returns early and the wrapped callback is
     * not called.
     */
    override fun onSuccess(response: SearchTaskListsResponse?) {
        if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 340580).isSupported) {
            return
        }
        // Counts mmeta_data entries for the log. A null response or null list gives null here,
        // which is shown as 0, while a response with three entries logs size 3.
        val size = response?.mmeta_data?.size
        val message = "search task list success, task list size ${size ?: 0}"
        // Records the source location of the following log line
        LogSource.mark("modules/biz/todo/todo/", "TaskContainerService\$searchTaskListsRequest\$1", "156")
        Log.i(TAG, message)
        callback.onSuccess(response)
    }

    /**
     * Unlike the success path, the message carries no detail from err; only the wrapped callback
     * receives it.
     */
    override fun onError(err: ErrorResult) {
        if (PatchProxy.proxy(arrayOf(err), this, changeQuickRedirect, false, 340581).isSupported) {
            return
        }
        LogSource.mark("modules/biz/todo/todo/", "TaskContainerService\$searchTaskListsRequest\$1", "161")
        Log.i(TAG, "search task list failed")
        callback.onError(err)
    }
}
