/*
 * Sets a bare TextView as the content, then sends one metadata request for the guid taken from the
 * intent. Success writes the container's name into that view, and failure writes the error's debug
 * message. Both callbacks switch to the UI thread before touching the view.
 */
package com.ss.android.lark.todo.impl.features.chatlist.mvvm

import android.os.Bundle
import android.widget.TextView
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.todo.v1.MGetTaskContainerMetaDataRequest
import com.bytedance.lark.pb.todo.v1.MGetTaskContainerMetaDataResponse
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.base.fragment.BaseFragmentActivity
import com.ss.android.lark.sdk.SdkSender

/**
 * The page of one task list (extra [KEY_TASK_CONTAINER_GUID]): it loads the list from the server
 * and shows its name.
 */
class TaskContainerListActivity : BaseFragmentActivity() {
    lateinit var titleView: TextView
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleView = TextView(this)
        setContentView(titleView)
        // Without the extra the page stays blank and no request is sent.
        val guid = intent.getStringExtra(KEY_TASK_CONTAINER_GUID) ?: return
        val builder = MGetTaskContainerMetaDataRequest.Builder().setContainerGuids(listOf(guid))
        // The trailing lambda decodes the raw response bytes with the message's ADAPTER before the
        // callback receives it.
        SdkSender.asynSendRequestNonWrap(Command.MGET_TASK_CONTAINER_META_DATA, builder, object : IGetDataCallback<MGetTaskContainerMetaDataResponse> {
            override fun onSuccess(data: MGetTaskContainerMetaDataResponse?) {
                // The response map is keyed by guid; a missing entry, container or name leaves the
                // title unchanged.
                val name = data?.meta_data?.get(guid)?.container?.name ?: return
                runOnUiThread { titleView.text = name }
            }

            override fun onError(err: ErrorResult) {
                runOnUiThread { titleView.text = err.debugMsg }
            }
        }) { MGetTaskContainerMetaDataResponse.ADAPTER.decode(it) }
    }

    companion object {
        /**
         * TaskListManageActivity.goTaskListActivity puts the guid under this same key.
         */
        const val KEY_TASK_CONTAINER_GUID = "task_container_guid"
    }
}
