package com.ss.android.lark.search.redesign.filter

/** The content filter of message search, under the name that its appliers give it. */
typealias AttachmentFilterData = AttachmentTypeFilter
