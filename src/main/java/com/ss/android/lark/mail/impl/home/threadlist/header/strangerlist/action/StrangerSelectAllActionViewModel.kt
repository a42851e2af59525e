/*
 * Tracks one long-running stranger migration task and mirrors its progress into
 * StrangerSelectAllState. A request start moves the state from UNINITIALIZED to RUNNING, request
 * success fills in the session id, and change events map the task status onto RUNNING, SUCCESS or
 * FAIL. startPolling runs pollTask, which queries the repository and passes each result to the
 * BatchChangesWatcher notifier rather than to setState. The watcher and the tab listener are
 * registered in init. onCleared removes them and drops any pending poll.
 */
package com.ss.android.lark.mail.impl.home.threadlist.header.strangerlist.action

import com.bytedance.lark.pb.email.client.v1.MailGetLongRunningTaskResponse
import com.norriren.arch.jack.JackViewModel
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.log.Log
import com.ss.android.lark.mail.impl.core.Watchers
import com.ss.android.lark.mail.impl.model.MailDataRepository
import com.ss.android.lark.mail.impl.service.MailFeatureGate
import com.ss.android.lark.mail.impl.service.MailLanguageService
import com.ss.android.lark.mail.impl.service.watchers.local.MessageListWatcher
import com.ss.android.lark.mail.impl.service.watchers.rustwatchers.Action
import com.ss.android.lark.mail.impl.service.watchers.rustwatchers.BatchChangesWatcher
import com.ss.android.lark.mail.impl.service.watchers.rustwatchers.BatchStatusFormatter
import com.ss.android.lark.mail.impl.settings.component.settingitem.StrangerSettingItem
import com.ss.android.lark.mail.impl.utils.MailThreadUtils
import kotlin.collections.listOf

class StrangerSelectAllActionViewModel : JackViewModel<StrangerSelectAllState>() {
    /**
     * Each run reads the current state and polls only while there is a session id and the status
     * is RUNNING. The next run is scheduled only from onSuccess, so a dropped result or an error
     * ends the chain until startPolling is called again.
     */
    var pollTask: Runnable = object : Runnable {
        override fun run() {
            withState {
                if (it.sessionId == null || it.status != Status.RUNNING) {
                    Log.i(TAG, "stop polling, currentStatus: ${it.statusInfo}")
                    return@withState
                }
                // Snapshot of the state when the request was sent, compared in the callback to
                // detect a session change while the call was in flight.
                val state = it
                MailDataRepository.getInstance().getLongRunningTask(it.sessionId, object : IGetDataCallback<MailGetLongRunningTaskResponse> {
                    override fun onSuccess(data: MailGetLongRunningTaskResponse?) {
                        withState slave@ {
                            // Drop the result if the session changed, the state left RUNNING, or
                            // there is no result. Nothing is rescheduled in that case, so polling
                            // ends there.
                            if (it.sessionId != state.sessionId || it.status != Status.RUNNING || data == null) {
                                Log.i(TAG, "drop polling result, currentStatus: ${it.statusInfo}")
                                return@slave
                            }
                            // watcherImpl, registered in init, is a BatchChangesWatcher, and its
                            // onStrangerMigrationChange applies the session, status and progress
                            // checks to this polled result.
                            Watchers.getNotifier(BatchChangesWatcher::class.java).onStrangerMigrationChange(it.sessionId, data)
                            if (data.task_status == MailGetLongRunningTaskResponse.TaskStatus.PROCESSING) {
                                // SUCCESS or any other task status does not reschedule, so polling
                                // stops after a final result.
                                MailThreadUtils.postDelayed(pollTask, 2000)
                            }
                      }
                    }

                    // Nothing is rescheduled here, so a single failed request stops polling.
                    override fun onError(err: ErrorResult) {
                        Log.e(TAG, "poll fail", err)
                    }
                })
            }
        }
    }

    companion object {
        const val TAG = "StrangerSelectAllActionViewModel"
    }

    /**
     * Holds every state transition for the task. Each handler returns the state unchanged when an
     * event does not belong to the current task.
     */
    private val watcherImpl = object : BatchChangesWatcher() {
        override fun onStrangerMigrationChange(sessionID: String, status: MailGetLongRunningTaskResponse?) {
            Log.i(TAG, "onStrangerMigrationChange, sessionID=$sessionID, status=${BatchStatusFormatter.format(status)}")
            if (status == null) {
                return
            }
            setState {
                Log.i(TAG, "onStrangerMigrationChange currentState: ${this.statusInfo}")
                // Once the state is SUCCESS, FAIL or RequestError, further updates are ignored
                // until reset() restores UNINITIALIZED.
                if (this.status !in listOf(Status.UNINITIALIZED, Status.RUNNING)) {
                    return@setState this
                }
                if (!this.sessionId.isNullOrEmpty() && sessionID != this.sessionId) {
                    // 已经订阅了，只有各自订阅的结果可以被处理
                    return@setState this
                }
                // For example, with current progress 40, a PROCESSING update at 30 is dropped,
                // while a SUCCESS update at 30 is still applied.
                if (status.progress < this.progress && status.task_status == MailGetLongRunningTaskResponse.TaskStatus.PROCESSING) {
                    // 返回的进度不如当前的，那么当前结果也不进行状态更新了。
                    return@setState this
                }
                val thisOldStatus = this.status
                val thisNewStatus = when (status.task_status) {
                    MailGetLongRunningTaskResponse.TaskStatus.PROCESSING -> Status.RUNNING
                    MailGetLongRunningTaskResponse.TaskStatus.SUCCESS -> Status.SUCCESS
                    // 缺省值按照失败来处理
                    else -> Status.FAIL
                }
                if (thisNewStatus == Status.SUCCESS) {
                    // 成功处理，列表必须刷新
                    Watchers.getNotifier(MessageListWatcher::class.java).onListRefresh()
                }

                // An update that arrives while nothing has started here adopts the incoming
                // session. It takes its retry action from StrangerSettingItem and a startTime of
                // 0, which marks the task as not timed locally.
                if (thisOldStatus == Status.UNINITIALIZED) {
                    // Read once here, so the Runnable calls the handler that was current when the
                    // state was adopted.
                    val retryHandler = StrangerSettingItem.retryHandler
                    return@setState this.copy(
                            sessionId = sessionID,
                            response = status,
                            status = thisNewStatus,
                            retryTask = Runnable { retryHandler.retry() },
                            action = Action.SETTING_TURN_OFF,
                            startTime = 0)
                } else {
                    return@setState this.copy(sessionId = sessionID, response = status, status = thisNewStatus)
                }
            }
        }

        // Only fills a missing session id, and only when the action matches the one that started
        // the task. An id already set by a change event is kept.
        override fun onStrangerMigrationRequestSuccess(sessionID: String?, action: Action) {
            Log.i(TAG, "onStrangerMigrationRequestSuccess, sessionID: $sessionID, action: $action")
            setState {
                if (sessionID == null || this.action != action) {
                    return@setState this
                }
                if (this.sessionId.isNullOrEmpty()) {
                    this.copy(sessionId = sessionID)
                } else {
                    this
                }
            }
        }

        override fun onStrangerMigrationRequestStart(action: Action, retryTask: Runnable, isRetry: Boolean) {
            Log.i(TAG, "onStrangerMigrationRequestStart, action=$action, isRetry=$isRetry")
            // With the gate off the state stays UNINITIALIZED, so later change events take the
            // adoption branch instead.
            if (!MailFeatureGate.isStrangerModeAvailable()) {
                Log.i(TAG, "onStrangerMigrationRequestStart, feature disabled, return")
                return
            }

            setState {
                Log.i(TAG, "onStrangerMigrationRequestStart, current state: ${this.statusInfo}")
                // Only one task is tracked at a time. A start while any other status is present,
                // even a final one, is ignored.
                if (this.status != Status.UNINITIALIZED) {
                    return@setState this
                }
                // Built fresh instead of copied, so no session or response from an earlier task
                // survives. sessionId stays null until request success or the first change event
                // supplies it.
                StrangerSelectAllState(
                        sessionId = null,
                        response = null,
                        status = Status.RUNNING,
                        retryTask = retryTask,
                        action = action,
                        startTime = System.currentTimeMillis(),
                        tabVisible = checkMailTabSelected())
            }
        }

        override fun onStrangerMigrationRequestError() {
            Log.i(TAG, "onStrangerMigrationRequestError")
            setState {
                // A request error after the task has already finished is ignored.
                if (this.status == Status.RUNNING) {
                    this.copy(status = Status.RequestError)
                } else {
                    this
                }
            }
        }

        override fun onStrangerMigrationUserCancel() {
            Log.i(TAG, "onStrangerMigrationUserCancel")
            // After the reset the sessionId is null, so a poll that is already scheduled stops on
            // its next run.
            reset()
        }
    }

    private val mailTabListener = object : MailLanguageService.TabListener() {
        override fun onTabStateChanged(visible: Boolean) {
            // no op
        }

        // Only visibility is stored in the state. Tab state changes are ignored.
        override fun onTabVisibleChanged(visible: Boolean) {
            setState {
                copy(tabVisible = visible)
            }
        }
    }

    /**
     * The default state is installed before the watcher is registered, so the first event already
     * finds a state to reduce.
     */
    init {
        initialize {
            defaultState()
        }
        Watchers.register(watcherImpl)
        MailLanguageService.getInstance().addTabListener(mailTabListener)
    }

    fun checkMailTabSelected(): Boolean = MailLanguageService.getInstance().isMailTabSelected()

    /**
     * Reads tab selection each time it is called, so reset() picks up the current tab visibility.
     */
    override fun defaultState(): StrangerSelectAllState =
            StrangerSelectAllState(
                    sessionId = null,
                    response = null,
                    status = Status.UNINITIALIZED,
                    retryTask = null,
                    action = Action.SETTING_TURN_OFF,
                    startTime = 0,
                    tabVisible = checkMailTabSelected())

    fun reset() = setState {
        defaultState()
    }

    /**
     * Posted to the mail thread, where any delayed poll is first removed before one immediate run.
     * Repeated calls therefore don't leave several delayed polls pending.
     */
    fun startPolling() = MailThreadUtils.post(Runnable {
        MailThreadUtils.removeCallbacks(pollTask)
        pollTask.run()
    })

    /**
     * Stops the pending poll and unregisters both listeners, so no further events reach this view
     * model's state.
     */
    override fun onCleared() {
        super.onCleared()
        MailThreadUtils.removeCallbacks(pollTask)
        Watchers.unregister(watcherImpl)
        MailLanguageService.getInstance().removeTabListener(mailTabListener)
    }
}
