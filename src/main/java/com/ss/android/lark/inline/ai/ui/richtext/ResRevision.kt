/*
 * Mutable holder for a pair of revision and version strings. Its equality, hash and text form are
 * all derived from those two fields.
 */
package com.ss.android.lark.inline.ai.ui.richtext

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import java.util.Objects

class ResRevision {

    var revision: String? = null
    var version: String? = null

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(other), this, redirect, false, 205391)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) return true
        // Comparing runtime classes means an instance of any subclass never equals a plain
        // ResRevision.
        if (other == null || javaClass != other.javaClass) return false
        val that = other as ResRevision
        // Kotlin != handles null, so two objects whose fields are both null or both match are
        // equal.
        return !(revision != that.revision || version != that.version)
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, redirect, false, 205390)
        if (result.isSupported) {
            return result.result as Int
        }
        // Hashes the same two fields that equals compares, so equal objects hash alike. Changing a
        // field after storing the object in a hash set or map loses it there.
        return Objects.hash(revision, version)
    }


    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, redirect, false, 205392)
        if (result.isSupported) {
            return result.result as String
        }
        return "ResRevision{" +
                "revision='" + revision + '\''.toString() +
                ", version='" + version + '\''.toString() +
                '}'.toString()
    }

    /**
     * Shared by all instances. Each method checks it through PatchProxy and returns that result
     * instead when it is supported.
     */
    companion object {
        @JvmField
        var redirect: ChangeQuickRedirect? = null
    }
}
