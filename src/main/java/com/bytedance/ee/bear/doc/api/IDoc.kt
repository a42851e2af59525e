package com.bytedance.ee.bear.doc.api

import com.bytedance.ee.bear.document.DocumentHost
import com.bytedance.ee.bear.more.protocol3.MoreItem

/** The doc business's items of a document's more panel. */
interface IDoc {
    /** The item that only some documents have; null for the others. */
    fun getOptionalMoreItemV2(pluginHost: DocumentHost): MoreItem?

    fun getInfoMoreItemV2(pluginHost: DocumentHost): MoreItem

    fun getExtraMoreItemV2(pluginHost: DocumentHost): MoreItem
}
