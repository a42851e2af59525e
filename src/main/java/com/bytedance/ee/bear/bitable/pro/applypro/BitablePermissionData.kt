/*
 * Extends PermissionData with the bitable pro details parsed from the permission payload: whether
 * the base is advanced, whether the user is its admin, the role IDs already applied for, and owner
 * data. needApplyPro turns those three fields into the decision on whether the user must apply.
 * Each method first calls PatchProxy with its class's changeQuickRedirect, and a result marked
 * isSupported replaces the method body. The toString methods print only whether each name is
 * present and how many role IDs there are, never the values.
 */
package com.bytedance.ee.bear.bitable.pro.applypro

import com.alibaba.fastjson.annotation.JSONField
import com.bytedance.ee.bear.document.permission.PermissionData
import com.bytedance.ee.util.io.NonProguard
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

/**
 * bitableProInfo is null until it is filled in, so callers must handle a missing pro section.
 */
class BitablePermissionData : PermissionData() {

    /**
     * Owner details with the JSON keys en_name and display_name mapped onto camel-case properties
     * through JSONField.
     */
    class Owner : NonProguard {
        var id: String? = null
        var name: String? = null
        /**
         * Without this annotation, fastjson would bind the key enName instead of en_name.
         */
        @JSONField(name = "en_name")
        var enName: String? = null
        @JSONField(name = "display_name")
        var displayName: String? = null
        override fun toString(): String {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 20453)
            if (result.isSupported) {
                return result.result as String
            }
            // For example, name "A" with the other two null prints Owner(name=true, en_name=false,
            // display_name=false).
            return "Owner(name=${name != null}, en_name=${enName != null}, display_name=${displayName != null})"
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class Extra : NonProguard {
        /**
         * Stays null when the payload carries no owner info.
         */
        var ownerInfo: OwnerInfo? = null
        override fun toString(): String {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 20452)
            if (result.isSupported) {
                return result.result as String
            }
            return "Extra(ownerInfo=$ownerInfo)"
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class OwnerInfo : NonProguard {
        var userID: String? = null
        var name: String? = null
        var enName: String? = null
        var i18nName: String? = null
        override fun toString(): String {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 20454)
            if (result.isSupported) {
                return result.result as String
            }
            // userID is left out, and each name is reduced to a presence flag.
            return "OwnerInfo(name!=null ${name != null}, enName!=null ${enName != null}, i18nName!=null ${i18nName != null})"
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class BitableProInfoData : NonProguard {

        var isAdvancedBase: Boolean = false
        var isBaseAdmin: Boolean = false
        /**
         * When the proxy reports supported, the assignment is skipped and the previous list stays
         * in place.
         */
        var applyRoleIDs: ArrayList<String> = arrayListOf()
            set(value) {
                if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 20449).isSupported) {
                    return
                }
                field = value
            }
        var owner: Owner? = null
        var extra: Extra? = null
        /**
         * For example, an advanced base with isBaseAdmin false and applyRoleIDs ["r1"] gives
         * false, because the list is not empty.
         */
        fun needApplyPro(): Boolean {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 20451)
            if (result.isSupported) {
                return result.result as Boolean
            }
            // 是高级模式，不是管理员，也没有申请过，才需要申请
            return isAdvancedBase && !isBaseAdmin && applyRoleIDs.isEmpty()
        }

        override fun toString(): String {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 20450)
            if (result.isSupported) {
                return result.result as String
            }
            // The role ID list is printed as its size only, and the owner and extra parts use
            // their own presence-only toString.
            return "BitableProInfoData(isAdvancedBase=$isAdvancedBase, isBaseAdmin=$isBaseAdmin, applyRoleIDs=${applyRoleIDs.size}, owner=$owner, extra=$extra)"
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    var bitableProInfo: BitableProInfoData? = null

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 20455)
        if (result.isSupported) {
            return result.result as String
        }
        // The parent's text is appended straight after the closing parenthesis, with no separator.
        return "BitablePermissionData(bitableProInfo=$bitableProInfo)${super.toString()}"
    }

    /**
     * Null by default, in which case the proxy is expected to report unsupported and the normal
     * body runs.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
