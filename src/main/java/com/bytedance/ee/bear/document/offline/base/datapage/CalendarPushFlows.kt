package com.bytedance.ee.bear.document.offline.base.datapage

/** Offline data read for a document page: the data of one page, and the address it belongs to. */
class CalendarPushFlows(val data: String, val page: Int, val url: String)
