/*
 * Fallback stage for any URL: it posts a UrlUnRecognizedViewData built from the text on
 * urlUnRecognizedViewData, which callers watch through observeUnRecognized. Because matches
 * accepts every URL, doc and recognized links also satisfy it, so whether it or a more specific
 * URL stage takes a link depends on the order of registration in the collector.
 */
package com.ss.android.lark.tab.space.tab.add.list.stage

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.ss.android.lark.tab.space.tab.add.list.AddTabListViewModel
import com.ss.android.lark.tab.space.tab.add.list.entity.UrlUnRecognizedViewData

/**
 * 无法识别的url阶段
 */
class UnrecognizedUrlStageProcessor(private val viewModel: AddTabListViewModel) : StageProcessor() {
    override val name: String = "unRecognize_url"

    /**
     * Clears like the search stage, except that urlUnRecognizedViewData is kept.
     */
    override fun onTextChanged(text: String) {
        when (text) {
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
    }

    override fun matches(text: String): Boolean {
        return viewModel.isUrl(text)
    }

    override fun handleText(text: String): Boolean {
        viewModel.urlUnRecognizedViewData.postValue(UrlUnRecognizedViewData.create(text))
        return true
    }

    override fun onTextCommitted(committed: Boolean, text: String) {
    }

    fun observeUnRecognized(owner: LifecycleOwner, observer: Observer<UrlUnRecognizedViewData?>) {
        viewModel.urlUnRecognizedViewData.observe(owner, observer)
    }
}
