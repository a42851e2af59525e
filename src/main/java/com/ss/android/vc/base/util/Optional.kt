/*
 * Wraps a possibly null value and gives it value-based equality and a readable string form.
 * Instances come only from the companion. empty hands back the shared EMPTY instance, of rejects
 * null through Objects.requireNonNull, and ofNullable picks between those two. Each method first
 * asks PatchProxy and returns its result when it reports isSupported.
 */
package com.ss.android.vc.base.util

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import java.util.Objects

// Holder for a value that may be absent.
class Optional<T> {
    /**
     * Null means empty. Only the private constructor sets this field.
     */
    private var value: T? = null

    private constructor(value: T?) {
        this.value = value
    }

    /**
     * Returns other only when the held value is null, and the return type stays nullable.
     */
    fun orElse(other: T): T? {
        return if (value != null) value else other
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(other), this, patchRedirect, false, 359717)
        return if (result.isSupported) {
            result.result as Boolean
        } else if (this === other) {
            true
        } else if (other !is Optional<*>) {
            false
        } else {
            // Two instances holding equal values are equal. Any two empty instances are equal too,
            // since null == null.
            value == other.value
        }
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 359716)
        return if (result.isSupported) {
            result.result as Int
        } else Objects.hashCode(value)
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 359718)
        return if (result.isSupported) {
            result.result as String
        } else if (value != null) String.format("Optional[%s]", value) else "Optional.empty"
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        @JvmField
        val EMPTY: Optional<Any?> = Optional(null)

        fun <T> empty(): Optional<T> {
            val result = PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 359711)
            if (result.isSupported) {
                return result.result as Optional<T>
            }
            // One EMPTY object is cast to each requested T, so unpatched empty results are all the
            // same instance.
            return EMPTY as Optional<T>
        }

        fun <T> of(value: T): Optional<T> {
            val result = PatchProxy.proxy(arrayOf<Any?>(value), this, patchRedirect, false, 359712)
            return if (result.isSupported) {
                result.result as Optional<T>
            } else Optional(Objects.requireNonNull(value))
        }

        fun <T> ofNullable(value: T): Optional<T> {
            val result = PatchProxy.proxy(arrayOf<Any?>(value), this, patchRedirect, false, 359713)
            return if (result.isSupported) {
                result.result as Optional<T>
            } else if (value == null) empty<T>() else of(value)
        }
    }
}
