/*
 * Holds the state shared by the file list's view and model. That state is LiveData for the
 * load-more, recommend and search flags, the current search key, the recommendation and search
 * result lists, and errors. It is also a CoroutineScope tied to a single SupervisorJob, which
 * onCleared cancels, so work launched from it ends with the view model.
 */
package com.ss.android.lark.tab.file

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.framework.callback.Entity.ErrorResult
import com.ss.android.lark.searchcommon.dto.info.SearchMessageInfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import kotlin.coroutines.CoroutineContext

class SearchResultViewModel : ViewModel(), CoroutineScope {
    /**
     * Created once per view model, so every coroutineContext read shares the same parent job.
     */
    private val job = SupervisorJob()

    /**
     * This getter runs on every access. Unless the proxy reports support, each read returns the
     * view model's SupervisorJob on Main, so a failing child does not cancel its siblings.
     */
    override val coroutineContext: CoroutineContext
        get() = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false, 326216
        ).let {
            if (it.isSupported) {
                return@let it.result as CoroutineContext
            }
            return@let job + Dispatchers.Main
        }

    companion object SearchResultViewModelCompanion {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * This is a plain field, not LiveData, so observers are not told when it changes.
     */
    var canLoadMore: Boolean = false

    //加载更多
    val loadMoreFlag = MutableLiveData<Boolean>()

    val loadRecommendFlag = MutableLiveData<Boolean>()

    val loadSearchFlag = MutableLiveData<Boolean>()

    val searchKeyLiveData = MutableLiveData<String>("")
    //推荐列表
    val recommendListLiveData = MutableLiveData<List<SearchMessageInfo>>()

    //搜索结果列表
    val searchListLiveData = MutableLiveData<List<SearchMessageInfo>>()

    val errorLiveData = MutableLiveData<ErrorResult>()

    override fun onCleared() {
        super.onCleared()
        // Cancelling the parent job cancels every coroutine launched in this scope. Anything
        // launched afterwards starts already cancelled.
        job.cancel()
    }

}
