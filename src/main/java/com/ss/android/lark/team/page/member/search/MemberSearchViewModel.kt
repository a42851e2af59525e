/*
 * Pages through server search results for the team and exposes the accumulated results, a loading
 * flag and whether more pages exist. Each request remembers the state object that was current when
 * it was sent. Every new search and every applied page replaces that object, so an answer whose
 * state is no longer current is dropped. Pages are requested by offset, the number of items
 * already held, PAGE_SIZE at a time.
 */
package com.ss.android.lark.team.page.member.search

import androidx.lifecycle.ViewModel
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.team.v1.SearchTeamMembersRequest
import com.bytedance.lark.pb.team.v1.SearchTeamMembersResponse
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.log.Log
import com.ss.android.lark.sdk.SdkSender
import com.ss.android.lark.team.entity.MemberSearchItem
import com.ss.android.lark.team.page.member.MemberPageViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Searches a team's members by name, a page at a time. A new query starts over; [loadMore] adds
 * the next page of the same query. Answers to an older query are dropped.
 */
class MemberSearchViewModel(private val teamId: Long) : ViewModel() {
    private val searchResult = MutableStateFlow(MemberSearchState())
    private val loading = MutableStateFlow(false)
    private val hasMore = MutableStateFlow(false)

    val searchResultState: StateFlow<MemberSearchState> = searchResult
    val loadingState: StateFlow<Boolean> = loading
    val hasMoreState: StateFlow<Boolean> = hasMore

    fun search(query: String) {
        // A fresh state object, even for the same text, makes answers still in flight stale. An
        // empty query just clears the results and sends nothing.
        searchResult.value = MemberSearchState(query)
        hasMore.value = false
        if (query.isNotEmpty()) {
            request(query, 0)
        }
    }

    fun loadMore() {
        val state = searchResult.value
        // Skipped while a request is out or when the last page said there is no more; with 20
        // items held, the next request asks from offset 20.
        if (!loading.value && hasMore.value) {
            request(state.query, state.items.size)
        }
    }

    private fun request(query: String, offset: Int) {
        val requestState = searchResult.value
        // loading covers first pages and later ones alike; loadMore waits on it.
        loading.value = true
        SdkSender.asynSendRequestNonWrap(
            Command.SEARCH_TEAM_MEMBERS,
            SearchTeamMembersRequest.Builder().team_id(teamId).query(query).offset(offset).count(PAGE_SIZE),
            object : IGetDataCallback<SearchTeamMembersResponse> {
                override fun onSuccess(data: SearchTeamMembersResponse) {
                    val state = searchResult.value
                    // Cleared before the staleness check, so any answer ends the loading state.
                    loading.value = false
                    // Identity, not equality: two states with the same query and items still
                    // belong to different requests.
                    if (state !== requestState) {
                        return
                    }
                    // Members are converted the same way as on the member page, and each keeps the
                    // ids of the groups it belongs through.
                    val items = data.items.map { MemberSearchItem(MemberPageViewModel.toMember(it.member), it.group_ids) }
                    // Group names become Chat objects keyed by group id, with the id also set as a
                    // string; when merged, a name from a later page replaces an earlier one for
                    // the same id.
                    val chats = data.group_names.mapValues { (id, name) -> Chat().apply { setId(id.toString()); setName(name) } }
                    // Appends this page to what was held; the new object also makes any other
                    // answer to the old state stale.
                    searchResult.value = state.copy(items = state.items + items, chats = state.chats + chats)
                    hasMore.value = data.has_more == true
                }

                override fun onError(err: ErrorResult) {
                    // The results and hasMore stay as they were, so while hasMore is true loadMore
                    // asks for the same offset again.
                    loading.value = false
                    Log.e(TAG, "search members of team $teamId failed: $err")
                }
            },
            SearchTeamMembersResponse.ADAPTER::decode
        )
    }

    companion object {
        private const val TAG = "MemberSearchViewModel"
        private const val PAGE_SIZE = 20
    }
}
