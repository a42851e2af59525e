/*
 * Sends task list requests over two paths. Search, member updates and the heartbeat go as
 * pass-through requests with server commands. Each has a callback class that wraps the caller's
 * callback (the heartbeat has none) and a matching parser, referenced as is. The three upserts go
 * through sendLogged with SDK commands; each creates a new parser instance, and sendLogged wraps
 * the caller's callback so every outcome is logged under the command name before it is forwarded.
 */
package com.ss.android.lark.todo.impl.rustadapter.service

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.todo.v1.TaskContainer
import com.bytedance.lark.pb.todo.v1.TaskContainerSection
import com.bytedance.lark.pb.todo.v1.TaskContainerSectionRef
import com.bytedance.lark.pb.todo.v1.TaskListMember
import com.bytedance.lark.pb.todo.v1.UpsertTaskContainerRequest
import com.bytedance.lark.pb.todo.v1.UpsertTaskContainerResponse
import com.bytedance.lark.pb.todo.v1.UpsertTaskContainerSectionRefsRequest
import com.bytedance.lark.pb.todo.v1.UpsertTaskContainerSectionRefsResponse
import com.bytedance.lark.pb.todo.v1.UpsertTaskContainerSectionRequest
import com.bytedance.lark.pb.todo.v1.UpsertTaskContainerSectionResponse
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.log.Log
import com.ss.android.lark.pb.todo.SearchTaskListsRequest
import com.ss.android.lark.pb.todo.SearchTaskListsResponse
import com.ss.android.lark.pb.todo.SendTodoHeartbeatRequest
import com.ss.android.lark.pb.todo.UpdateTaskListMembersRequest
import com.ss.android.lark.pb.todo.UpdateTaskListMembersResponse
import com.ss.android.lark.sdk.SdkSender
import com.squareup.wire.Message
import com.ss.android.lark.pb.improto.Command as ServerCommand

/**
 * The requests on task lists (task containers), their sections and members, sent through the
 * Rust SDK with the parsers and callbacks of this package.
 */
object TaskContainerService {
    private const val TAG = "TaskContainerService"

    /**
     * The query is sent as given, and TaskListSearchCallback wraps the caller's callback.
     */
    fun searchTaskListsRequest(query: String, callback: IGetDataCallback<SearchTaskListsResponse>) {
        val builder = SearchTaskListsRequest.Builder().query(query)
        SdkSender.sendPassThroughRequest(ServerCommand.SEARCH_TASK_LISTS, builder, TaskListSearchCallback(callback), SearchTaskListsParser)
    }

    /**
     * Adds or changes [upsertMembers] and removes [deleteMemberIds]. A request that only removes
     * members has no passed or refused ids to log.
     */
    fun updateTaskListMembersRequest(guid: String, upsertMembers: List<TaskListMember>, deleteMemberIds: List<String>, callback: IGetDataCallback<UpdateTaskListMembersResponse>) {
        // Both lists go into the request even when one of them is empty.
        val builder = UpdateTaskListMembersRequest.Builder().guid(guid).upsert_members(upsertMembers).delete_member_ids(deleteMemberIds)
        // Only the upsert list picks the path. Upsert [] with delete ["u1"] uses the simple
        // callback and UpdateTaskListMembersResponseParser, and a request with both lists empty
        // takes that path too.
        if (upsertMembers.isNotEmpty()) {
            SdkSender.sendPassThroughRequest(ServerCommand.UPDATE_TASK_LIST_MEMBERS, builder, UpdateTaskListMembersCallback(guid, callback), UpdateTaskListMembersParser)
        } else {
            SdkSender.sendPassThroughRequest(ServerCommand.UPDATE_TASK_LIST_MEMBERS, builder, UpdateTaskListMembersSimpleCallback(guid, callback), UpdateTaskListMembersResponseParser)
        }
    }

    /**
     * The caller gets no result: it reaches only SendHeartbeatCallback, which is given the guid.
     */
    fun sendHeartbeat(guid: String) {
        val builder = SendTodoHeartbeatRequest.Builder().guid(guid)
        SdkSender.sendPassThroughRequest(ServerCommand.SEND_TODO_HEARTBEAT, builder, SendHeartbeatCallback(guid), SendHeartbeatParser)
    }

    fun upsertTaskContainer(oldContainer: TaskContainer?, newContainer: TaskContainer, callback: IGetDataCallback<UpsertTaskContainerResponse>) {
        // oldContainer may be null and is set on the builder as given.
        val builder = UpsertTaskContainerRequest.UpsertTaskContainerRequestBuilder().setOldContainer(oldContainer).setNewContainer(newContainer)
        sendLogged(Command.UPSERT_TASK_CONTAINER, builder, UpsertTaskContainerParser(), callback)
    }

    fun upsertTaskContainerSection(section: TaskContainerSection, callback: IGetDataCallback<UpsertTaskContainerSectionResponse>) {
        val builder = UpsertTaskContainerSectionRequest.ContainerSectionRequestBuilder().setContainerSection(section)
        sendLogged(Command.UPSERT_TASK_CONTAINER_SECTION, builder, UpsertTaskContainerSectionParser(), callback)
    }

    fun upsertTaskContainerSectionRefs(containerGuid: String, refs: List<TaskContainerSectionRef>, callback: IGetDataCallback<UpsertTaskContainerSectionRefsResponse>) {
        val builder = UpsertTaskContainerSectionRefsRequest.UpsertTaskContainerSectionRefsRequestBuilder().setContainerGuid(containerGuid).setUpdatedRefs(refs)
        sendLogged(Command.UPSERT_TASK_CONTAINER_SECTION_REFS, builder, UpsertTaskContainerSectionRefsParser(), callback)
    }

    /** Sends a request whose answer is logged through its parser before the callback gets it. */
    private fun <T> sendLogged(command: Command, builder: Message.Builder<*, *>, parser: RustParsers.LoggableParser, callback: IGetDataCallback<T>) {
        // The parser decodes the answer, so onSuccess receives what the parser produced.
        SdkSender.asynSendRequestNonWrap(command, builder, object : IGetDataCallback<Any> {
            override fun onSuccess(data: Any?) {
                // Logging comes before the callback, so the log line is written even if the
                // caller's handler throws.
                Log.i(TAG, "$command success, ${parser.toLogString(data)}")
                // T is erased, so parser output that does not match T fails only where the caller
                // uses the value, not at this cast.
                @Suppress("UNCHECKED_CAST")
                callback.onSuccess(data as T)
            }

            override fun onError(err: ErrorResult) {
                // Failures are logged at info level with debugMsg and then passed on unchanged.
                Log.i(TAG, "$command failed, ${err.debugMsg}")
                callback.onError(err)
            }
        }, parser)
    }
}
