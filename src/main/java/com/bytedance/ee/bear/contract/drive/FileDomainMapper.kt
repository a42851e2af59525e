/*
 * Translates file domain names and numeric file types into permission domains, compliance policy
 * domains, icon types and event names for file icons, opening, copying and downloading. Every
 * method is a static, stateless lookup, and null, empty or unlisted input falls through to one
 * default per method. Except getUploadEventName, each method first consults PatchProxy with the
 * shared changeQuickRedirect. When PatchProxy reports support, the method returns its result cast
 * to the declared type instead of doing the lookup.
 */
package com.bytedance.ee.bear.contract.drive

import android.text.TextUtils
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.BizDomain
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.docs.icon.util.DocIconType
import com.ss.android.lark.security.compliance.api.model.filepolicy.FileBizDomain

/**
 * 文件域映射，sheet、bitable、docs newdrive中icon+点击打开、复制和下载等行为处理
 */
object FileDomainMapper {

    /**
     * Passed to PatchProxy.proxy by every proxied method here, and the result is cast with as, so
     * the result must match that method's return type.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * explorer, doc_file, docx_file, sheet_file, bitable_file and wiki give CCM, email gives MAIL,
     * calendar gives CALENDAR and im_file gives IM. Null, empty or unlisted names, for example
     * "drive", give OPENPLATFORM.
     */
    @JvmStatic
    fun toBizDomain(fileDomain: String?): BizDomain {
        val patchProxyResult = PatchProxy.proxy(arrayOf(fileDomain), null, changeQuickRedirect, true, 22807)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as BizDomain
        }
        if (TextUtils.isEmpty(fileDomain)) return BizDomain.FileBizDomainOPENPLATFORM
        return when (fileDomain) {
            "explorer" -> BizDomain.FileBizDomainCCM
            "doc_file" -> BizDomain.FileBizDomainCCM
            "docx_file" -> BizDomain.FileBizDomainCCM
            "email" -> BizDomain.FileBizDomainMAIL
            "calendar" -> BizDomain.FileBizDomainCALENDAR
            "im_file" -> BizDomain.FileBizDomainIM
            "sheet_file" -> BizDomain.FileBizDomainCCM
            "bitable_file" -> BizDomain.FileBizDomainCCM
            "wiki" -> BizDomain.FileBizDomainCCM
            else -> BizDomain.FileBizDomainOPENPLATFORM
        }
    }

    /**
     * 3 gives IM, 2, 4 and 5 give CCM, and null or any other number, for example 7, gives
     * OPENPLATFORM.
     */
    @JvmStatic
    fun toBizDomainFromType(fileType: Int?): BizDomain {
        val patchProxyResult = PatchProxy.proxy(arrayOf(fileType), null, changeQuickRedirect, true, 22806)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as BizDomain
        }
        // Each branch's return exits the function directly, so the elvis default is reached only
        // when fileType is null.
        return fileType?.let {
            when (it) {
                // TODO replace magic number with constants
                3 -> return BizDomain.FileBizDomainIM
                4, 5 -> return BizDomain.FileBizDomainCCM
                2 -> return BizDomain.FileBizDomainCCM
                else -> return BizDomain.FileBizDomainOPENPLATFORM
            }
        } ?: BizDomain.FileBizDomainOPENPLATFORM
    }

    /**
     * Follows toBizDomain but has no email entry and defaults to UNKNOWN, so "email", null or
     * empty input all give FileBizDomainUNKNOWN rather than MAIL.
     */
    @JvmStatic
    fun toFileBizDomain(fileDomain: String?): FileBizDomain {
        val patchProxyResult = PatchProxy.proxy(arrayOf(fileDomain), null, changeQuickRedirect, true, 22804)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as FileBizDomain
        }
        if (TextUtils.isEmpty(fileDomain)) return FileBizDomain.FileBizDomainUNKNOWN
        return when (fileDomain) {
            "explorer" -> FileBizDomain.FileBizDomainCCM
            "doc_file" -> FileBizDomain.FileBizDomainCCM
            "docx_file" -> FileBizDomain.FileBizDomainCCM
            "calendar" -> FileBizDomain.FileBizDomainCALENDAR
            "im_file" -> FileBizDomain.FileBizDomainIM
            "sheet_file" -> FileBizDomain.FileBizDomainCCM
            "bitable_file" -> FileBizDomain.FileBizDomainCCM
            "wiki" -> FileBizDomain.FileBizDomainCCM
            else -> FileBizDomain.FileBizDomainUNKNOWN
        }
    }

    /**
     * Only type 3 maps to IM_FILE, matching the IM case of toBizDomainFromType, while null and
     * every other number give FILE.
     */
    @JvmStatic
    fun toIconType(iconType: Int?): DocIconType {
        val patchProxyResult = PatchProxy.proxy(arrayOf(iconType), null, changeQuickRedirect, true, 22803)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as DocIconType
        }
        if (iconType == null) return DocIconType.FILE
        return when (iconType) {
            3 -> DocIconType.IM_FILE
            else -> DocIconType.FILE
        }
    }

    /**
     * Returns an integer code rather than an enum: im_file gives the literal 998, and any other
     * name, null or empty gives DocIconType.FILE.value.
     */
    @JvmStatic
    fun getIconTypeCode(fileDomain: String?): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOf(fileDomain), null, changeQuickRedirect, true, 22805)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        if (TextUtils.isEmpty(fileDomain)) return DocIconType.FILE.value
        return when (fileDomain) {
            "im_file" -> 998
            else -> DocIconType.FILE.value
        }
    }

    /**
     * Name-based counterpart of toIconType: only im_file yields IM_FILE, and anything else,
     * including null or empty, yields FILE.
     */
    @JvmStatic
    fun toIconTypeByName(fileDomain: String?): DocIconType {
        val patchProxyResult = PatchProxy.proxy(arrayOf(fileDomain), null, changeQuickRedirect, true, 22810)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as DocIconType
        }
        if (TextUtils.isEmpty(fileDomain)) return DocIconType.FILE
        return when (fileDomain) {
            "im_file" -> DocIconType.IM_FILE
            else -> DocIconType.FILE
        }
    }


    /**
     * Returns CCM_FILE_UPLOAD whatever the domain, with no PatchProxy check.
     */
    @JvmStatic
    fun getUploadEventName(fileDomain: String?): String {
        return "CCM_FILE_UPLOAD"
    }

    /**
     * Only im_file reports IM_MSG_FILE_DOWNLOAD, and null, empty and every other domain report
     * CCM_FILE_DOWNLOAD.
     */
    @JvmStatic
    fun getDownloadEventName(fileDomain: String?): String {
        val patchProxyResult = PatchProxy.proxy(arrayOf(fileDomain), null, changeQuickRedirect, true, 22809)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String
        }
        if (TextUtils.isEmpty(fileDomain)) return "CCM_FILE_DOWNLOAD"
        return when (fileDomain) {
            "im_file" -> "IM_MSG_FILE_DOWNLOAD"
            else -> "CCM_FILE_DOWNLOAD"
        }
    }

    /**
     * Same shape as getDownloadEventName: im_file gives IM_MSG_FILE_COPY, and everything else
     * gives CCM_CONTENT_COPY.
     */
    @JvmStatic
    fun getCopyEventName(fileDomain: String?): String {
        val patchProxyResult = PatchProxy.proxy(arrayOf(fileDomain), null, changeQuickRedirect, true, 22808)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String
        }
        if (TextUtils.isEmpty(fileDomain)) return "CCM_CONTENT_COPY"
        return when (fileDomain) {
            "im_file" -> "IM_MSG_FILE_COPY"
            else -> "CCM_CONTENT_COPY"
        }
    }
}
