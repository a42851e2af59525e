package com.ss.android.lark.search.redesign.filter

/** The type filter of message search, under the name that its appliers give it. */
typealias SceneFilterData = MessageTypeFilter
