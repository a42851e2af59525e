package com.ss.android.lark.searchcommon.assembly

import com.ss.android.lark.jxlh.R
import com.ss.android.lark.searchcommon.SearchCommonModuleDependency

/** The app's side of the search-common module, which the service loader finds. */
class SearchCommonModuleDependencyInitor : SearchCommonModuleDependency.ISearchCommonModuleDependency {
    override fun getFolderIcon(isShareFolder: Boolean): Int =
        if (isShareFolder) R.drawable.ud_icon_sharefolder_colorful else R.drawable.ud_icon_folder_colorful
}
