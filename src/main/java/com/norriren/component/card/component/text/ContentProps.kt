/*
 * Bundles a required tag string with optional AtProps, LinkProps, EmojProps, PlainTextProps,
 * TagProps, a ListItem list, a code block string and ImageProps. equals, hashCode and toString are
 * routed first through PatchProxy.proxy, and equality and hashing cover all nine constructor
 * properties.
 */
package com.norriren.component.card.component.text

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.component.card.component.image.ImageProps

data class ContentProps(
    val tag:String,
    val atProps: AtProps? = null,
    val linkProps: LinkProps? = null,
    val emojProps: EmojProps? = null,
    val plainTextProps: PlainTextProps? = null,
    val textTagProps: TagProps? = null,
    val listProps: List<ListItem>? = null,
    val codeBlockProps: String? = null,
    val imageProps: ImageProps? = null
) {

    /**
     * Fields are checked in declaration order and the check stops at the first mismatch. Nested
     * props use their own equals, listProps compares element by element in order, and
     * codeBlockProps is compared as a raw string.
     */
    override fun equals(other: Any?): Boolean {
        val proxy =
            PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 94446)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }

        if (this === other) return true
        if (other !is ContentProps) return false

        if (tag != other.tag) return false
        if (atProps != other.atProps) return false
        if (linkProps != other.linkProps) return false
        if (emojProps != other.emojProps) return false
        if (plainTextProps != other.plainTextProps) return false
        if (textTagProps != other.textTagProps) return false
        if (listProps != other.listProps) return false
        if (codeBlockProps != other.codeBlockProps) return false
        if (imageProps != other.imageProps) return false

        return true
    }

    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 94445)
        if (proxy.isSupported) {
            return proxy.result as Int
        }

        var __result = 0
        // Each step multiplies by 31 and adds the next field's hash, with null counting as 0. If
        // only tag is set, with hash h, the eight null fields give h times 31 to the eighth power,
        // wrapping on Int overflow.
        __result = 31 * __result + (tag.hashCode())
        __result = 31 * __result + (atProps?.hashCode() ?: 0)
        __result = 31 * __result + (linkProps?.hashCode() ?: 0)
        __result = 31 * __result + (emojProps?.hashCode() ?: 0)
        __result = 31 * __result + (plainTextProps?.hashCode() ?: 0)
        __result = 31 * __result + (textTagProps?.hashCode() ?: 0)
        __result = 31 * __result + (listProps?.hashCode() ?: 0)
        __result = 31 * __result + (codeBlockProps?.hashCode() ?: 0)
        __result = 31 * __result + (imageProps?.hashCode() ?: 0)

        return __result
    }

    override fun toString(): String {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 94448)
        if (proxy.isSupported) {
            return proxy.result as String
        }

        return "ContentProps(tag=$tag, atProps=$atProps, linkProps=$linkProps, emojProps=$emojProps, plainTextProps=$plainTextProps, textTagProps=$textTagProps, listProps=$listProps, codeBlockProps=$codeBlockProps, imageProps=$imageProps)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
