package com.ss.android.lark.search.redesign.filter

/** The match filter of message search, under the name that its appliers give it. */
typealias MessageMatchFilterData = MatchFilter
