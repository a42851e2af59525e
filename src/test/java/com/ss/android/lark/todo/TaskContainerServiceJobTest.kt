/*
 * Runs four TaskContainerService calls in order (search, upsert, heartbeat, member update), each
 * answered by a handler registered for its command. It checks what reaches the caller's callback
 * and what the service logs under the tag "TaskContainerService", which ShadowLog records. Result
 * turns the callback into a future, so an answer on any thread can be awaited. The heartbeat takes
 * no callback, so its success is seen only in the log. Commands come from two enums: Command and
 * the improto one imported as ServerCommand.
 */
package com.ss.android.lark.todo

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.todo.v1.ContainerMetaData
import com.bytedance.lark.pb.todo.v1.TaskContainer
import com.bytedance.lark.pb.todo.v1.UpsertTaskContainerResponse
import com.bytedance.lark.sdk.Sdk
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.pb.todo.SearchTaskListsRequest
import com.ss.android.lark.pb.todo.SearchTaskListsResponse
import com.ss.android.lark.pb.todo.SendTodoHeartbeatResponse
import com.ss.android.lark.pb.todo.UpdateTaskListMembersResponse
import com.ss.android.lark.todo.impl.rustadapter.service.TaskContainerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import com.ss.android.lark.pb.improto.Command as ServerCommand

/** The task-list requests through the server stand-in: their parsers, callbacks and logs. */
@RunWith(RobolectricTestRunner::class)
class TaskContainerServiceJobTest {
    /**
     * Success and error complete the same future. get() therefore returns either the data or the
     * ErrorResult, and each assertion tells them apart by type.
     */
    private class Result<T> : IGetDataCallback<T> {
        val future = CompletableFuture<Any?>()
        override fun onSuccess(data: T) { future.complete(data) }
        override fun onError(err: ErrorResult) { future.complete(err) }
        /**
         * If neither callback fires within 5 s, get throws a TimeoutException, so the test fails
         * instead of hanging.
         */
        fun get(): Any? = future.get(5, TimeUnit.SECONDS)
    }

    @Test
    fun searchUpsertAndMemberUpdatesReachTheirCallers() {
        // The guid echoes the query as "g-" plus the query, which shows the query reached the
        // request. The same entry is returned twice, so the logged size is 2.
        Sdk.getInstance().registerHandler(ServerCommand.SEARCH_TASK_LISTS) { request ->
            val query = SearchTaskListsRequest.ADAPTER.decode(request).mquery
            val list = ContainerMetaData(TaskContainer("k", "g-$query", "Plans", 0L))
            SearchTaskListsResponse(listOf(list, list)).encode()
        }
        val search = Result<SearchTaskListsResponse>()
        TaskContainerService.searchTaskListsRequest("q", search)
        // "g-q" traces back to the "q" passed to searchTaskListsRequest.
        assertEquals("g-q", (search.get() as SearchTaskListsResponse).mmeta_data[0].container.guid)
        assertTrue(ShadowLog.getLogsForTag("TaskContainerService").any { it.msg == "search task list success, task list size 2" })

        // The answer carries 5 as the container's last field, while the container sent at the next
        // call carries null there.
        Sdk.getInstance().registerHandler(Command.UPSERT_TASK_CONTAINER) {
            UpsertTaskContainerResponse.UpsertTaskContainerResponseBuilder().apply {
                containerMetaData = ContainerMetaData(TaskContainer("k1", "g1", "abc", 5L))
            }.build().encode()
        }
        val upsert = Result<UpsertTaskContainerResponse>()
        TaskContainerService.upsertTaskContainer(null, TaskContainer("k1", "g1", "abc", null), upsert)
        assertEquals("g1", (upsert.get() as UpsertTaskContainerResponse).container_meta_data.container.guid)
        // The expected log ends with delete:5, the value in the handler's answer rather than the
        // null that was sent.
        assertTrue(ShadowLog.getLogsForTag("TaskContainerService").any { it.msg.endsWith("key:k1 guid:g1 name:3 delete:5") })

        Sdk.getInstance().registerHandler(ServerCommand.SEND_TODO_HEARTBEAT) { SendTodoHeartbeatResponse().encode() }
        // sendHeartbeat has no callback, so completion is observed by polling the log.
        TaskContainerService.sendHeartbeat("g1")
        // The loop checks the log every 20 ms. The assertTrue inside it fails the test once 5 s
        // have passed without the success line.
        val deadline = System.currentTimeMillis() + 5000
        while (ShadowLog.getLogsForTag("TaskContainerService").none { it.msg == "send container heartbeat success, guid g1" }) {
            assertTrue(System.currentTimeMillis() < deadline)
            Thread.sleep(20)
        }

        // With no answer registered, the member update fails and the caller hears the error.
        Sdk.getInstance().unregisterHandler(ServerCommand.UPDATE_TASK_LIST_MEMBERS)
        val update = Result<UpdateTaskListMembersResponse>()
        // With no handler for the command, the request fails and onError completes the future with
        // an ErrorResult.
        TaskContainerService.updateTaskListMembersRequest("g1", emptyList(), listOf("u1"), update)
        assertTrue(update.get() is ErrorResult)
        // firstOrNull returns null when no log line starts with the success text, so the failing
        // path must write no success log.
        assertNull(ShadowLog.getLogsForTag("TaskContainerService").firstOrNull { it.msg.startsWith("updateTaskListMembersRequest success") })
    }
}
