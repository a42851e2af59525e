/*
 * Stage for text that is not a URL: it publishes the text as the search keyword on
 * searchKeyLiveData and logs a search click for non-empty input. On each text change it drops
 * stale URL results, except a preview whose url or name equals the new text, so a preview survives
 * when its own text comes back.
 */
package com.ss.android.lark.tab.space.tab.add.list.stage

import android.text.TextUtils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.ss.android.lark.tab.space.tab.add.list.AddTabListViewModel
import com.ss.android.lark.tab.statistics.ChatTabHitPoint

/**
 * 搜索阶段
 */
class SearchStageProcessor(private val viewModel: AddTabListViewModel) : StageProcessor() {
    override val name: String = "search"

    private fun reportSearchClick() {
        ChatTabHitPoint.trackClick(
            ChatTabHitPoint.ChatTabExtraParam.Click.SEARCH_DOC +
                    ChatTabHitPoint.ChatTabExtraParam.Target.NONE
        )
    }

    override fun onTextChanged(text: String) {
        // 文字变化了，将之前的结果置空
        when (text) {
            // This compares against value, which postValue updates only later on the main thread,
            // so a post that is still pending is not seen here.
            viewModel.urlToDocPreviewLiveData.value?.url -> {
            }
            else -> {
                viewModel.urlToDocPreviewLiveData.postValue(null)
            }
        }
        when (text) {
            viewModel.urlPreviewEntityLiveData.value?.name -> {
            }
            else -> {
                viewModel.urlPreviewEntityLiveData.postValue(null)
            }
        }
        viewModel.urlUnRecognizedViewData.postValue(null)
    }

    override fun matches(text: String): Boolean {
        // 匹配不是url
        return viewModel.isUrl(text).not()
    }

    override fun handleText(text: String): Boolean {
        // Empty input posts an empty key and skips the click tracking.
        if (TextUtils.isEmpty(text)) {
            viewModel.searchKeyLiveData.postValue("")
        } else {
            viewModel.searchKeyLiveData.postValue(text)
            reportSearchClick()
        }
        return true
    }

    override fun onTextCommitted(committed: Boolean, text: String) {

    }

    /**
     * 监听搜索关键字
     */
    fun observeSearchKey(owner: LifecycleOwner, observer: Observer<String?>) {
        viewModel.searchKeyLiveData.observe(owner, observer)
    }
}
