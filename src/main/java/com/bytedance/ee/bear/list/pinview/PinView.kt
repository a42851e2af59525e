package com.bytedance.ee.bear.list.pinview

import com.bytedance.ee.bear.list.dto.Document
import com.bytedance.ee.bear.list.list.DocumentClickListener

/** The pinned documents' list as its presenter drives it. */
interface PinView {
    fun setClickListener(listener: DocumentClickListener)

    fun setData(list: ArrayList<Document>?)

    /** The count shown in the list's header. */
    fun setRefreshHeaderDigit(size: Int)

    /** A document the list received (from the cache, or the server). */
    fun onDocumentUpdate(document: Document?, isCacheData: Boolean)

    fun showError()

    fun reportPageView()
}
