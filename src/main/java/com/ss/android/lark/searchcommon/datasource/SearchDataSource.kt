package com.ss.android.lark.searchcommon.datasource

import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo

/** Where a result list gets the rows it shows before the user types: recommended, then more. */
interface SearchDataSource {
    fun isRecommendEnable(): Boolean

    fun isLoadMoreEnable(): Boolean

    fun loadRecommendData(callback: IGetDataCallback<List<SearchBaseInfo>>)

    fun loadMoreData(callback: IGetDataCallback<List<SearchBaseInfo>>)
}
