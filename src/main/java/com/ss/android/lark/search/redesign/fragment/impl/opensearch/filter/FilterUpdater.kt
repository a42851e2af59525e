package com.ss.android.lark.search.redesign.fragment.impl.opensearch.filter

import com.ss.android.lark.search.redesign.fragment.SearchCenterManager

/** Updates an open-search tab's filters; loads picked chatters through the search page. */
class FilterUpdater(val centerManager: SearchCenterManager)
