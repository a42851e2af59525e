/*
 * Carries a shadow-file enabled flag and its UUID, implements Serializable, and is built through a
 * nested builder whose values the secondary constructor copies in. The UUID setter, the builder's
 * setShadowFileUUID2 and build each ask PatchProxy first. A supported result replaces or skips the
 * normal step.
 */
package com.bytedance.ee.bear.contract.drive.sdk.entity.menu

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import java.io.Serializable

class DriveShadowFileEntity() : Serializable {

    var shadowFileEnable: Boolean = false
    var shadowFileUUID: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 22894).isSupported) {
                return
            }
            field = value
        }

    /**
     * Delegating to the no-argument constructor first sets the defaults false and empty string,
     * and the builder's values then overwrite them.
     */
    constructor(builder: Builder) : this() {
        shadowFileEnable = builder.getShadowFileEnable2()
        shadowFileUUID = builder.getShadowFileUUID2()
    }

    class Builder {
        private var shadowFileEnable: Boolean = false
        private var shadowFileUUID: String = ""

        fun getShadowFileEnable2(): Boolean {
            return this.shadowFileEnable
        }

        fun getShadowFileUUID2(): String {
            return this.shadowFileUUID
        }

        fun setShadowFileEnable2(shadowFileEnable: Boolean): Builder {
            this.shadowFileEnable = shadowFileEnable
            return this
        }

        fun setShadowFileUUID2(shadowFileUUID: String): Builder {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(shadowFileUUID), this, changeQuickRedirect, false, 22893)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Builder
            }
            this.shadowFileUUID = shadowFileUUID
            return this
        }

        fun build(): DriveShadowFileEntity {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 22891)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as DriveShadowFileEntity
            }
            return DriveShadowFileEntity(this)
        }

        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
