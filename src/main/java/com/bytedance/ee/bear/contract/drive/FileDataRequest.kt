/*
 * Holds a request for file data that is assembled step by step through a nested builder. The
 * builder collects a title, subtitle, request type and callback. build() passes the builder to the
 * private constructor, which copies each value once into public fields, so later changes to the
 * builder do not reach a request that is already built. Both setRequestType and build first ask
 * PatchProxy, and when it reports support they return its result instead of running their own
 * body.
 */
package com.bytedance.ee.bear.contract.drive

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.framework.callback.IGetDataCallback

class FileDataRequest private constructor(builder: Builder) {

    @JvmField
    var title: String? = builder.getTitle()
    @JvmField
    var subtitle: String? = builder.getSubtitle()
    @JvmField
    var requestType: Int? = builder.getRequestType()
    @JvmField
    var callback: IGetDataCallback<String>? = builder.getCallback()

    class Builder {
        private var title: String? = ""

        private var subtitle: String? = ""

        private var requestType: Int? = null

        private var callback: IGetDataCallback<String>? = null

        fun getTitle() = this.title

        fun getSubtitle() = this.subtitle

        fun getRequestType() = this.requestType

        fun getCallback() = this.callback

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setSubtitle(subtitle: String?): Builder {
            this.subtitle = subtitle
            return this
        }

        fun setRequestType(requestType: Int): Builder {
            val patchProxyResult = PatchProxy.proxy(arrayOf(requestType), this, changeQuickRedirect, false, 22851)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Builder
            }
            this.requestType = requestType
            return this
        }

        fun setCallback(callback: IGetDataCallback<String>?): Builder {
            this.callback = callback
            return this
        }

        fun build(): FileDataRequest {
            val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 22850)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as FileDataRequest
            }
            return FileDataRequest(this)
        }

        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
