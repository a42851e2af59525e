package com.ss.android.lark.biz.im.api.pagestore

import com.ss.android.lark.chatbase.store.PageStore

/** Told when an embedded page has made its message store. */
interface PageStoreCallback {
    fun onPageStoreCreated(pageStore: PageStore<*, *, *, *>)
}
