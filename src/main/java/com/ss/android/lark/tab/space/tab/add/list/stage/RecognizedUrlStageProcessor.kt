/*
 * Stage for URLs that are not doc links: it asks the view model to convert the URL into an inline
 * entity, published on urlPreviewEntityLiveData for observers registered through observeUrlEntity.
 * Its match condition is the complement of the doc stage within URLs, so the two never both match
 * the same text.
 */
package com.ss.android.lark.tab.space.tab.add.list.stage

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.ss.android.lark.AppComponents
import com.ss.android.lark.tab.space.tab.add.list.AddTabListViewModel
import com.ss.android.lark.tab.space.tab.add.list.AddTabListViewModel.UrlInlineEntity

/**
 * url识别之后的内联标签
 */
class RecognizedUrlStageProcessor(private val viewModel: AddTabListViewModel) : StageProcessor() {
    override val name: String = "recognize_url"

    /**
     * Resets the doc-preview and unrecognized results, not its own entity.
     */
    override fun onTextChanged(text: String) {

        // 文字变化了，将之前的结果置空
        viewModel.urlToDocPreviewLiveData.postValue(null)
        viewModel.urlUnRecognizedViewData.postValue(null)
    }

    override fun matches(text: String): Boolean {
        // 是url，同时不是doc链接，即排除掉doc
        return (viewModel.isUrl(text) && !AppComponents.getInstance().docDependency.isDocUrl(text))
    }

    override fun handleText(text: String): Boolean {
        viewModel.transformUrlToEntity(text)
        return true
    }

    override fun onTextCommitted(committed: Boolean, text: String) {
    }

    fun observeUrlEntity(owner: LifecycleOwner, observer: Observer<UrlInlineEntity?>) {
        viewModel.urlPreviewEntityLiveData.observe(owner, observer)
    }

}
