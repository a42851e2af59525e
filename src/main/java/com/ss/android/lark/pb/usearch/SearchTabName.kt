package com.ss.android.lark.pb.usearch

/** The search tab kinds, under the package of the search messages that name them. */
typealias SearchTabName = com.ss.android.lark.pb.searches.SearchTabName
