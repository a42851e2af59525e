/*
 * Pipeline stage that claims text which is a URL recognized as a doc link and asks the view model
 * to turn it into a doc title. The result arrives on urlToDocPreviewLiveData, which callers watch
 * through observeDocPreview.
 */
package com.ss.android.lark.tab.space.tab.add.list.stage

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.ss.android.lark.AppComponents
import com.ss.android.lark.tab.space.tab.add.list.AddTabListViewModel
import com.ss.android.lark.tab.space.tab.add.list.entity.DocPreviewEntity

/**
 * 识别doc链接
 */
class DocStageProcessor(private val viewModel: AddTabListViewModel) : StageProcessor() {
    override val name: String = "doc"

    /**
     * On each text change it resets the URL-entity and unrecognized outputs, but leaves its own
     * doc preview as is.
     */
    override fun onTextChanged(text: String) {
        // 文字变化了，将之前的结果置空
        viewModel.urlPreviewEntityLiveData.postValue(null)
        viewModel.urlUnRecognizedViewData.postValue(null)
    }

    override fun matches(text: String): Boolean {
        // 是url，并且是doc链接
        return viewModel.isUrl(text) && AppComponents.getInstance().docDependency.isDocUrl(text)
    }

    override fun handleText(text: String): Boolean {
        viewModel.transformDocUrlToTitle(text)
        return true
    }

    /**
     * 监听链接转换成文档预览的结果
     */
    fun observeDocPreview(owner: LifecycleOwner, observer: Observer<DocPreviewEntity?>) {
        viewModel.urlToDocPreviewLiveData.observe(owner, observer)
    }

    override fun onTextCommitted(committed: Boolean, text: String) {

    }
}
