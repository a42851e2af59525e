/*
 * Holds a paged list of threads under the "STRANGER" label, loading pages through
 * MailDataRepository and keeping them sorted newest first by lastUpdatedTimestamp. A watcher
 * registered at construction reports thread, label, cache and contact changes, and each report
 * leads to a partial refresh, a full reset or a contact event. Page loads record their start time
 * in lastRequestTime, and callbacks compare against it so that only the latest request can change
 * the state. prevDataList sits outside the state so that contact matching can also see threads
 * from before the last list update.
 */
package com.ss.android.lark.mail.impl.home.threadlist.header.strangerlist

import com.bytedance.lark.pb.email.client.v1.FilterType
import com.bytedance.lark.pb.email.v1.MailMultiThreadsChange
import com.bytedance.lark.pb.email.v1.ThreadChangeSource
import com.norriren.arch.jack.Async
import com.norriren.arch.jack.Event
import com.norriren.arch.jack.Fail
import com.norriren.arch.jack.JackViewModel
import com.norriren.arch.jack.Loading
import com.norriren.arch.jack.Success
import com.norriren.arch.jack.Uninitialized
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.log.Log
import com.ss.android.lark.mail.impl.action.MailThreadAction
import com.ss.android.lark.mail.impl.core.Watchers
import com.ss.android.lark.mail.impl.entity.MailLabelEntity
import com.ss.android.lark.mail.impl.entity.MailThread
import com.ss.android.lark.mail.impl.entity.StrangerThreadPage
import com.ss.android.lark.mail.impl.model.MailDataRepository
import com.ss.android.lark.mail.impl.service.MailLabelManager
import com.ss.android.lark.mail.impl.service.MailServiceManager
import com.ss.android.lark.mail.impl.service.watchers.local.LocalChangeWatcher
import com.ss.android.lark.mail.impl.service.watchers.rustwatchers.LabelChangeWatcher
import com.ss.android.lark.mail.impl.service.watchers.rustwatchers.ThreadChangeWatcher

class StrangerListViewModel : JackViewModel<StrangerListState>() {
    // Thread list as it was before the latest update, also searched when a contact is added
    var prevDataList: List<MailThread> = emptyList()
    /**
     * One instance is kept so that the same object added in init can be removed in onCleared.
     */
    private val watcherImpl = WatcherImpl()

    init {
        initialize { defaultState() }
        // Registration happens at construction, so change events can arrive before the first page
        // has been fetched.
        Watchers.addWatcher(watcherImpl)
    }

    private inner class WatcherImpl : LocalChangeWatcher, LabelChangeWatcher, ThreadChangeWatcher {

        @Deprecated("Deprecated in Java")
        override fun onLegacyAddressChange(str: String?, list: List<String?>?, z: Boolean) {
        }

        override fun onContactAdded(address: String) {
            this@StrangerListViewModel.setState {
                // Emit the event only if a shown or previously shown thread involves this address
                val matchedThread = (dataList + this@StrangerListViewModel.prevDataList).firstOrNull {
                    it.addressList.contains(address)
                }
                // Returning this leaves the state unchanged, so no event is emitted for addresses
                // that match no thread.
                if (matchedThread != null) copy(contactAddedEvent = Event(address)) else this
            }
        }

        override fun onThreadChange(labelIds: List<String>?, threadId: String?) {
            Log.i(TAG, "onThreadChange")
            // Only changes that touch the "STRANGER" label trigger a refresh; a null threadId is
            // passed on and dropped in refreshThreads.
            if (labelIds != null && labelIds.contains("STRANGER")) {
                this@StrangerListViewModel.refreshThreads(listOf(threadId))
            }
        }

        override fun onMultiThreadChange(changes: Map<String, MailMultiThreadsChange.AffectedThreads>?, isBatch: Boolean, source: ThreadChangeSource?) {
            Log.i(TAG, "onMultiThreadChange")
            if (changes != null) {
                val affectedThreads = changes["STRANGER"]
                if (affectedThreads != null) {
                    // need_reload wins over thread_ids: the whole list goes back to the default,
                    // empty state instead of being patched.
                    if (affectedThreads.need_reload) {
                        this@StrangerListViewModel.reset()
                    } else if (!affectedThreads.thread_ids.isNullOrEmpty()) {
                        this@StrangerListViewModel.refreshThreads(affectedThreads.thread_ids)
                    }
                }
            }
        }

        override fun onLabelsChange(labelIds: List<String>?) {
            if (labelIds != null && labelIds.contains("STRANGER")) {
                // Re-fetches every loaded thread; with an empty list, refreshThreads returns
                // without a request.
                this@StrangerListViewModel.withState { state ->
                    this@StrangerListViewModel.refreshThreads(state.dataList.map { it.threadId })
                }
            }
        }

        override fun onCacheInvalidChange() {
            Log.i(TAG, "onCacheInvalidChange")
            this@StrangerListViewModel.reset()
        }
    }

    override fun defaultState(): StrangerListState {
        // Total count and current label are read at call time, so reset also refreshes them.
        // lastRequestTime 0 makes any in-flight fetch callback fail its timestamp check, so its
        // result is dropped.
        return StrangerListState(0L, true, emptyList(), Uninitialized, fetchTotalCount(), MailServiceManager.getInstance().getThreadListSetting(), false, fetchCurrentLabel(), null)
    }

    override fun onCleared() {
        super.onCleared()
        Watchers.removeWatcher(this.watcherImpl)
    }

    /**
     * excludeStatus is matched by the exact class of dataFetcher. With the default, a Fail state
     * also blocks fetching, so a retry after an error needs a set without Fail.
     */
    fun fetchMoreData(limitFrequency: Boolean, excludeStatus: Set<Class<out Async<*>>> = setOf(Loading::class.java, Fail::class.java)) {
        setState {
            val currentTimeMillis = System.currentTimeMillis()
            Log.i(TAG, "fetchMoreData, state=${describeState()}, currentTime=$currentTimeMillis")
            // Example: last request at 10,000 ms and now 11,500 ms gives 1,500 < 2,000, so the
            // call is skipped; at 12,000 ms it proceeds.
            if (limitFrequency && currentTimeMillis - lastRequestTime < REQUEST_CD_INTERVAL) {
                return@setState this
            }
            if (excludeStatus.contains(dataFetcher.javaClass)) {
                return@setState this
            }
            // The request starts inside the reducer, and the state returned below stores
            // currentTimeMillis as the token that both callbacks check.
            MailDataRepository.getInstance().fetchThreadList("STRANGER", FilterType.ALL_MAIL, getLastThreadTime(), PAGE_SIZE, object : IGetDataCallback<StrangerThreadPage> {

                override fun onSuccess(data: StrangerThreadPage?) {
                    this@StrangerListViewModel.setState {
                        // Ignore results of an outdated request
                        if (lastRequestTime == currentTimeMillis && data != null) {
                            // Keep only threads that are not in the list yet
                            val newThreads = data.threads?.filter { thread ->
                                dataList.firstOrNull { it.threadId == thread?.threadId } == null
                            } ?: emptyList()
                            // The old list is saved before it is replaced, so onContactAdded can
                            // still match threads that drop out of it.
                            this@StrangerListViewModel.prevDataList = dataList
                            copy(
                                hasMore = !data.isLastPage,
                                dataList = (dataList + newThreads).sortedByDescending { it.lastUpdatedTimestamp },
                                dataFetcher = Success(data)
                            )
                        } else {
                            this
                        }
                    }
                }

                override fun onError(err: ErrorResult) {
                    Log.e(TAG, "fetchMoreData", err)
                    this@StrangerListViewModel.setState {
                        // A newer request has been started, or a reset has happened, since this
                        // one began, so its error is ignored.
                        if (lastRequestTime != currentTimeMillis) {
                            this
                        } else {
                            copy(dataFetcher = Fail(err))
                        }
                    }
                }
            })
            // Loading makes later calls with the default excludeStatus skip until this request
            // finishes.
            copy(lastRequestTime = currentTimeMillis, dataFetcher = Loading())
        }
    }

    fun tryLoadToCertainSize() {
        withState {
            // Loads more while the list is short. Example: hasMore false, totalCount 25,
            // getDataCount 18, 18 threads loaded, not Loading gives a fetch, still throttled by
            // the cooldown.
            if ((it.hasMore || it.totalCount > it.getDataCount()) && it.dataList.size < TRY_LOAD_SIZE && it.dataFetcher !is Loading<*>) {
                fetchMoreData(true)
            }
        }
    }

    fun reset() {
        Log.i(TAG, "reset")
        // Back to the default state, but keep the multi-select mode
        setState {
            // isMultiSelectOpen is carried over from the current state; every other field comes
            // from defaultState.
            defaultState().copy(isMultiSelectOpen = isMultiSelectOpen)
        }
    }

    fun refreshTotalCount() {
        setState {
            copy(totalCount = fetchTotalCount())
        }
    }

    fun updateMultiSelectStatus(open: Boolean) {
        setState {
            copy(isMultiSelectOpen = open)
        }
    }

    fun refreshCurrentLabel() {
        setState {
            copy(currentLabel = fetchCurrentLabel())
        }
    }

    fun fetchCurrentLabel(): String {
        // Returns an empty string when no current label is set.
        return MailLabelManager.getInstance().getCurrentLabelId() ?: ""
    }

    fun getStrangerLabelEntity(): MailLabelEntity? {
        return MailLabelManager.getInstance().getLabel("STRANGER")
    }

    fun fetchTotalCount(): Int {
        val strangerLabelEntity = getStrangerLabelEntity()
        // Gives 0 when the "STRANGER" label is not found.
        return strangerLabelEntity?.count ?: 0
    }

    fun refreshThreads(threadIDs: List<String?>) {
        Log.i(TAG, "refreshThreads threadIDs=$threadIDs")
        // Null IDs are dropped; if none remain, no request is made and the state is not touched.
        val filteredThreadIDs = threadIDs.filterNotNull()
        if (filteredThreadIDs.isNotEmpty()) {
            withState {
                // The state snapshot supplies the last thread time of the loaded list along with
                // the IDs.
                MailDataRepository.getInstance().fetchThreadsByIds("STRANGER", filteredThreadIDs, it.getLastThreadTime(), object : IGetDataCallback<MailThreadAction.RefreshResult> {

                    override fun onSuccess(data: MailThreadAction.RefreshResult?) {
                        Log.i(TAG, "refreshThreads onSuccess")
                        if (data != null) {
                            this@StrangerListViewModel.setState {
                                val deletedIds = data.deletedThreadIds?.toSet() ?: emptySet()
                                val updatedThreads = data.threads?.toSet() ?: emptySet()
                                // Drop deleted and updated threads, then add the updated ones back
                                val removedIds = deletedIds + updatedThreads.map { thread -> thread.threadId }
                                val keptThreads = dataList.filter { thread -> !removedIds.contains(thread.threadId) }.toSet()
                                // The old list is saved before it is replaced, the same as in
                                // fetchMoreData.
                                this@StrangerListViewModel.prevDataList = dataList
                                copy(dataList = (keptThreads + updatedThreads).sortedByDescending { thread -> thread.lastUpdatedTimestamp })
                            }
                        }
                    }

                    override fun onError(err: ErrorResult) {
                        // Errors are only logged; the list keeps its current content.
                        Log.e(TAG, "refreshThreads onError", err)
                    }
                })
            }
        }
    }

    companion object {
        /**
         * Number of threads asked for in each fetchMoreData request.
         */
        private const val PAGE_SIZE = 30L
        /**
         * Cooldown in milliseconds between throttled fetchMoreData calls.
         */
        private const val REQUEST_CD_INTERVAL = 2000L
        private const val TAG = "StrangerListViewModel"
        /**
         * tryLoadToCertainSize keeps fetching until the list holds at least this many threads.
         */
        private const val TRY_LOAD_SIZE = 20L
    }
}
