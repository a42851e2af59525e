package com.ss.android.lark.searchcommon

import com.ss.android.lark.utils.ApiUtils

/** The search-common module: hands out the dependency that the app registers for it. */
object SearchCommonModule {
    @JvmStatic
    fun dependency(): SearchCommonModuleDependency.ISearchCommonModuleDependency =
        ApiUtils.getApi(SearchCommonModuleDependency.ISearchCommonModuleDependency::class.java)
}
