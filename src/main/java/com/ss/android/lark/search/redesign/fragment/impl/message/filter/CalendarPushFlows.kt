package com.ss.android.lark.search.redesign.fragment.impl.message.filter

import com.ss.android.lark.search.redesign.fragment.SearchCenterManager

/** What the message filters' loaders reach the search page through. */
class CalendarPushFlows(val centerManager: SearchCenterManager)
