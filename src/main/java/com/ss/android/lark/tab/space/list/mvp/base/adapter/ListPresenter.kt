/*
 * Loads list pages through the model and pushes the results to the view, acting as the view's
 * delegate. A refresh first releases the model and then requests a first page. A retry also
 * requests without load-more. Each success hides loading, hands the list to the view, and then
 * passes it to the subclass's showData.
 */
package com.ss.android.lark.tab.space.list.mvp.base.adapter

import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.tab.space.list.entity.BaseListViewData
import com.ss.android.lark.tab.space.list.mvp.SpaceListContract

abstract class ListPresenter<T : BaseListViewData>(private val listView: SpaceListContract.SpaceListView<T>, val dataModel: SpaceListContract.SpaceListModel<T>) : SpaceListContract.SpaceListView.SpaceListViewDelegate<T> {

    val view: SpaceListContract.SpaceListView<T>
        get() = listView
    override fun onRetry() {
        requestData(true, null)
    }

    override fun hasMore(): Boolean {
        return dataModel.hasMore()
    }

    /**
     * A refresh releases the model and then requests with loadMore false. Otherwise the request
     * continues paging from pageToken.
     */
    override fun onLoadResult(isRefresh: Boolean, pageToken: String?) {
        if (isRefresh) {
            this.dataModel.release()
        }
        requestData(!isRefresh, pageToken)
    }

    fun requestData(loadMore: Boolean, pageToken: String?) {
        val callback = object : IGetDataCallback<List<T>> {
            override fun onSuccess(searchInfoList: List<T>) {
                this@ListPresenter.view.hideLoading()
                this@ListPresenter.view.showData(searchInfoList, loadMore)
                showData(searchInfoList)
            }

            override fun onError(err: ErrorResult) {
                this@ListPresenter.view.hideLoading()
                // After an error, load-more stays enabled only when the failed request was itself
                // a load-more.
                this@ListPresenter.view.setLoadMoreEnabled(loadMore)
            }
        }
        dataModel.loadData(callback, loadMore, pageToken)
    }

    abstract fun showData(listData: List<T>)
}
