/*
 * Wraps the inline-AI requests and the task-status push for the SDK channel. sendPrompt builds an
 * InlineAICreateTaskRequest from either a quick action or a free-form prompt and sends it;
 * getQuickAction2 and getDebugInfo send pass-through requests; cancelTask sends a cancel keyed by
 * task id. Each request pairs a callback with a parser that turns the reply bytes into a response
 * object; for sendPrompt, getQuickAction2 and cancelTask that callback is a private wrapper that
 * logs before forwarding or finishing. Task progress arrives separately: a push handler registered
 * when the object is first initialized decodes each status and fans it out to the listeners kept
 * by addListener and removeListener.
 */
package com.ss.android.lark.inline.ai.logic

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.space.doc.v1.InlineAICancelTaskRequest
import com.bytedance.lark.pb.space.doc.v1.InlineAICreateTaskRequest
import com.bytedance.lark.pb.space.doc.v1.InlineAICreateTaskResponse
import com.bytedance.lark.pb.space.doc.v1.InlineAITaskStatus
import com.bytedance.lark.pb.space.doc.v1.InlineAITaskStatusPushResponse
import com.bytedance.lark.pb.space.doc.v1.Scenario
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.inline.ai.api.InlineAIApi.QuickActionsCallback
import com.ss.android.lark.inline.ai.api.ScenarioType
import com.ss.android.lark.log.Log
import com.ss.android.lark.pb.ai_engine.DebugInfoRequest
import com.ss.android.lark.pb.ai_engine.DebugInfoResponse
import com.ss.android.lark.pb.ai_engine.WorkMode
import com.ss.android.lark.pb.office_ai_inline.FetchQuickActionRequest
import com.ss.android.lark.pb.office_ai_inline.FetchQuickActionResponse
import com.ss.android.lark.sdk.PushCenter
import com.ss.android.lark.sdk.SdkSender
import java.util.concurrent.CopyOnWriteArrayList

object InlineAIRustPbWrapper {

    interface PromptParams {

        /**
         * 一级场景入参
         */
        data class QuickActionParams(
                val actionId: String,
                val displayContent: String,
                val params: Map<String, String>
        ) : PromptParams

        /**
         * 二级场景入参
         */
        data class UserPromptParams(
                val userPrompt: String,
                val params: Map<String, String>?
        ) : PromptParams
    }

    /**
     * 根据当前状态构建提示词的参数，根据入参的不同区分一级场景和二级场景
     */
    fun sendPrompt(type: ScenarioType,
                   conversationId: String?,
                   taskId: String,
                   promptParams: PromptParams,
                   callback: IGetDataCallback<InlineAICreateTaskResponse>
    ) {
        // 打印日志
        Log.i(TAG, "getQuickAction()... scenario = $type, conversationId = $conversationId, taskId = $taskId")

        // 构建消息对象
        val createTaskRequest = InlineAICreateTaskRequest.Builder().apply {
            // Null and an empty string both leave session_id unset, so only a non-empty
            // conversation id reaches the request.
            conversationId?.let {
                if (it.isNotEmpty()) session_id(it)
            }
            // The same taskId is what cancelTask later sends to stop this task, and
            // SendPromptCallback keeps it for its error log.
            unique_task_id(taskId)
            // The scenario is matched by ScenarioType's integer value, so both types must use the
            // same numbering.
            scenario(Scenario.fromValue(type.int))
            // The when is a statement over a non-sealed interface, so a PromptParams of any other
            // type matches no branch and the request goes out with no params_type, action or
            // prompt fields.
            when (promptParams) {
                is PromptParams.QuickActionParams -> {
                    params_type(PARAMS_TYPE_QUICK_ACTION) // 模板形式时 params 字段为 quick_action
                    action_id(promptParams.actionId)
                    display_content(promptParams.displayContent)
                    params(promptParams.params)
                }
                is PromptParams.UserPromptParams -> {
                    params_type(PARAMS_TYPE_USER_PROMPT) // 用户输入形式时 params 字段为 user_prompt
                    user_prompt(promptParams.userPrompt)
                    // For a user prompt a null map leaves params unset, while the quick-action
                    // branch always sets it.
                    promptParams.params?.let {
                        params(it)
                    }
                }
            }
        }
        // The reply is decoded by CreateTaskResponseParser and handed to SendPromptCallback, which
        // logs and then forwards both success and error to the caller's callback.
        SdkSender.asynSendRequestNonWrap(Command.INLINE_AI_CREATE_TASK, createTaskRequest, SendPromptCallback(callback, taskId), CreateTaskResponseParser)
    }

    /**
     * 拉取快捷指令
     */
    fun getQuickAction2(
            type: ScenarioType,
            triggerParamsMap: Map<String, String>?,
            callback: QuickActionsCallback
    ) {
        Log.i(TAG, "getQuickAction()... scenario = $type, triggerParamsMap = $triggerParamsMap")
        // A null triggerParamsMap is sent as an empty map, so triggerParams is never null in the
        // request.
        SdkSender.sendPassThroughRequest(
                com.ss.android.lark.pb.improto.Command.LARK_OFFICE_AI_INLINE_FETCH_QUICK_ACTION,
                FetchQuickActionRequest.Builder().scenario(com.ss.android.lark.pb.office_ai_inline.Scenario.fromValue(type.int)).triggerParams(triggerParamsMap ?: emptyMap()),
                QuickActionCallback(callback), FetchQuickActionParser
        )
    }

    /**
     * 注册消息回调监听
     */
    fun addListener(listener: TaskStatusListener) {
        listeners.apply {
            // Adding a listener that is already registered (by equals) is ignored, so a listener
            // receives each push at most once.
            if (!contains(listener)) {
                add(listener)
            }
        }
    }

    /**
     * 获取调试信息
     * @param aiMessageId   ai 回复消息 ID
     */
    fun getDebugInfo(aiMessageId: String, callback: IGetDataCallback<DebugInfoResponse>) {
        Log.i(TAG, "getDebugInfo()... aiMessageId = $aiMessageId")
        // Here the caller's callback is passed directly, so unlike the other requests nothing is
        // logged on success or error; workMode is always Inline.
        SdkSender.sendPassThroughRequest(
                com.ss.android.lark.pb.improto.Command.LARK_AI_GET_DEBUG_INFO,
                DebugInfoRequest.Builder().aiMessageId(aiMessageId).workMode(WorkMode.Inline),
                callback,
                DebugInfoParser
        )
    }


    object DebugInfoParser : SdkSender.IParser<DebugInfoResponse> {
        override fun parse(element: ByteArray): DebugInfoResponse {
            val response = DebugInfoResponse.ADAPTER.decode(element)
            return response
        }
    }

    /**
     * 取消补全
     * @param taskId 任务id，用于区分具体哪一个补全操作
     * @param conversationId 会话id
     */
    fun cancelTask(conversationId: String, taskId: String) {
        // Only taskId goes into the request; the outcome is just logged by CancelTaskCallback and
        // never reported to the caller.
        SdkSender.asynSendRequestNonWrap(
                Command.INLINE_AI_CANCEL_TASK,
                InlineAICancelTaskRequest.Builder().unique_task_id(taskId),
                CancelTaskCallback(taskId),
                RawBytesParser
        )
    }

    /**
     * 移除消息回调监听
     */
    fun removeListener(listener: TaskStatusListener) {
        // Removing a listener that was never added changes nothing.
        listeners.remove(listener)
    }

    /**
     * Copy-on-write list. Delivery iterates a snapshot, so registration can change it at any time.
     */
    private val listeners = CopyOnWriteArrayList<TaskStatusListener>()

    /**
     * onStatusChanged is called once per decoded push that carries a status, in the order the
     * listeners were added.
     */
    interface TaskStatusListener {

        /**
         * 任务状态发生变化的回调
         */
        fun onStatusChanged(status: InlineAITaskStatus)
    }

    /**
     * Returns the reply bytes unchanged; the cancel response is never decoded, because
     * CancelTaskCallback only logs success or failure.
     */
    private object RawBytesParser : SdkSender.IParser<Any> {
        override fun parse(element: ByteArray): Any {
            return element
        }
    }

    private class CancelTaskCallback(private val taskId: String) : IGetDataCallback<Any> {

        override fun onSuccess(response: Any?) {
            Log.i(TAG, "cancelTask success, taskId = $taskId")
        }

        override fun onError(err: ErrorResult) {
            Log.e(TAG, "cancelTask error! logId = ${err.logId}", err)
        }
    }

    private class QuickActionCallback(private val callback: QuickActionsCallback) : IGetDataCallback<FetchQuickActionResponse> {
        override fun onSuccess(response: FetchQuickActionResponse?) {
            Log.i(TAG, "getQuickAction success, size = ${response?.mactions?.size}")
            // A null response or a null mactions list becomes an empty mutable list, so the
            // caller's onSuccess never receives null.
            callback.onSuccess(response?.mactions ?: mutableListOf())
        }

        override fun onError(err: ErrorResult) {
            Log.e(TAG, "getQuickAction error! logId = ${err.logId}", err)
            callback.onError(err)
        }
    }

    private object FetchQuickActionParser : SdkSender.IParser<FetchQuickActionResponse> {
        override fun parse(element: ByteArray): FetchQuickActionResponse {
            return FetchQuickActionResponse.ADAPTER.decode(element)
        }
    }

    /**
     * Keeps the request's taskId so the error log can name the task, since no response exists when
     * onError runs.
     */
    private class SendPromptCallback(private val callback: IGetDataCallback<InlineAICreateTaskResponse>, private val taskId: String) : IGetDataCallback<InlineAICreateTaskResponse> {

        override fun onSuccess(response: InlineAICreateTaskResponse?) {
            Log.i(TAG, "sendPrompt success, conversationId = ${response?.session_id}, taskId = ${response?.unique_task_id}")
            callback.onSuccess(response)
        }

        override fun onError(err: ErrorResult) {
            Log.e(TAG, "sendPrompt error, taskId = $taskId, logId = ${err.logId}", err)
            callback.onError(err)
        }
    }

    private object CreateTaskResponseParser : SdkSender.IParser<InlineAICreateTaskResponse> {
        override fun parse(element: ByteArray): InlineAICreateTaskResponse {
            val response = InlineAICreateTaskResponse.ADAPTER.decode(element)
            return response
        }
    }

    private val TAG = "InlineAIRustPbWrapper"

    private  const val PARAMS_TYPE_QUICK_ACTION = "quick_action"

    private  const val PARAMS_TYPE_USER_PROMPT = "user_prompt"

    /**
     * 注册 sdk 消息回调
     */
    init {
        // Runs once, on the first access to the object, so pushes are received only after some
        // member has been used; listeners and TAG are declared above and so are already
        // initialized here.
        PushCenter.getInstance().registerPush(Command.INLINE_AI_TASK_STATUS_PUSH, object : PushCenter.PushListener {
            override fun onPush(bytes: ByteArray, requestId: String, isOversea: Boolean, isFromCache: Boolean) {
                try {
                    // A push whose inline_ai_task_status is null is dropped without notifying any
                    // listener.
                    InlineAITaskStatusPushResponse.ADAPTER.decode(bytes).inline_ai_task_status?.let { status ->
                        listeners.forEach {
                            // Listeners run on the push thread while iterating the list. Adding or
                            // removing a listener meanwhile does not affect this delivery's snapshot.
                            it.onStatusChanged(status)
                        }
                    }
                } catch (t: Throwable) {
                    // Catches decode failures and exceptions thrown by a listener alike; in the
                    // latter case forEach stops, so listeners after the failing one miss that
                    // status.
                    Log.e(TAG, "push error", t)
                }
            }
        })
    }
}
