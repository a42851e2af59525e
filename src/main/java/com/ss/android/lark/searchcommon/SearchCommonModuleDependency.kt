package com.ss.android.lark.searchcommon

/** What the search-common module needs from the app. */
class SearchCommonModuleDependency {
    interface ISearchCommonModuleDependency {
        /** The icon of a folder: a shared folder's, or a plain one's. */
        fun getFolderIcon(isShareFolder: Boolean): Int
    }
}
