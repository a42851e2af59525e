/*
 * Maps document obj types and file extensions to drawable resources and colour ints. The circle
 * and outline variants mostly reuse the square or generic outline drawable, and wiki gets its own
 * in each.
 */
package com.ss.android.lark.docs.icon.bitmap2

import android.graphics.Color
import com.ss.android.lark.docs.icon.util.DocIconType
import com.ss.android.lark.jxlh.R

/**
 * The drawables and colours of the document icons: by document type (obj type), and for files
 * by their file type (the extension).
 */
object IconResolver {
    /**
     * Keyed by DocIconType value, with DOC and DOCX sharing blue. Types absent here, such as
     * UNKNOWN or WIKI_SPACE, take DEFAULT_COLOR.
     */
    private val typeColors = mapOf(
        DocIconType.DOC.value to "#3370FF",
        DocIconType.DOCX.value to "#3370FF",
        DocIconType.SHEET.value to "#34C724",
        DocIconType.BITABLE.value to "#7F3BF5",
        DocIconType.MINDNOTE.value to "#FF8800",
        DocIconType.FILE.value to "#646A73",
        DocIconType.FOLDER.value to "#FFC60A",
        DocIconType.WIKI.value to "#14A3A3"
    )

    /** Colours that an icon key may name, and the colours of file types. */
    private val keyColors = mapOf(
        "blue" to "#3370FF", "green" to "#34C724", "purple" to "#7F3BF5", "orange" to "#FF8800",
        "red" to "#F54A45", "yellow" to "#FFC60A", "turquoise" to "#14A3A3", "grey" to "#8F959E",
        "pdf" to "#F54A45", "png" to "#F14BA9", "jpg" to "#F14BA9", "jpeg" to "#F14BA9", "gif" to "#F14BA9"
    )
    private const val DEFAULT_COLOR = "#8F959E"

    /**
     * Color.parseColor turns the hex string into an ARGB int; for example, SHEET (3) gives
     * #34C724.
     */
    fun getColor(metaSource: Int): Int = Color.parseColor(typeColors[metaSource] ?: DEFAULT_COLOR)

    /**
     * The key is lowercased before lookup, so "PDF" and "pdf" both give #F54A45. A null or unknown
     * key gives the grey default.
     */
    fun getColor(key: String?): Int = Color.parseColor(keyColors[key?.lowercase()] ?: DEFAULT_COLOR)

    fun getShortcutDrawableRes(): Int = R.drawable.misc_docs_icon_shortcut

    fun resolveShortcutResource(): Int = R.drawable.misc_docs_icon_shortcut

    fun getIconResource(docType: Int): Int = resolveDocsSquareResource(docType)

    /**
     * UNKNOWN, WIKI_SPACE and any unlisted number fall to the unknown drawable.
     */
    fun resolveDocsSquareResource(docType: Int): Int = when (docType) {
        DocIconType.DOC.value, DocIconType.DOCX.value -> R.drawable.misc_docs_icon_doc
        DocIconType.SHEET.value -> R.drawable.misc_docs_icon_sheet
        DocIconType.BITABLE.value -> R.drawable.misc_docs_icon_bitable
        DocIconType.MINDNOTE.value -> R.drawable.misc_docs_icon_mindnote
        DocIconType.WIKI.value -> R.drawable.ud_icon_wiki_colorful
        DocIconType.FILE.value -> R.drawable.misc_docs_icon_file
        DocIconType.FOLDER.value -> R.drawable.ud_icon_folder_colorful
        else -> R.drawable.misc_docs_icon_unknown
    }

    fun resolveDocsCircleResource(docType: Int): Int =
        if (docType == DocIconType.WIKI.value) R.drawable.ud_icon_wikibook_circle_colorful
        else resolveDocsSquareResource(docType)

    fun resolveDocsOutlineResource(docType: Int): Int =
        if (docType == DocIconType.WIKI.value) R.drawable.ud_icon_wiki_outlined else R.drawable.misc_docs_icon_outline

    fun resolveDocsSquareOutlineResource(docType: Int): Int = resolveDocsOutlineResource(docType)

    /**
     * Matching ignores case. A null or empty extension gives the round unknown-file drawable,
     * while an unlisted one such as "zip" gives the generic file drawable.
     */
    fun resolveFileBitmapResource(fileType: String?): Int = when (fileType?.lowercase()) {
        "pdf" -> R.drawable.misc_docs_icon_file_pdf
        "png", "jpg", "jpeg", "gif" -> R.drawable.misc_docs_icon_file_image
        null, "" -> R.drawable.ud_icon_file_round_unknow_colorful
        else -> R.drawable.misc_docs_icon_file
    }

    fun resolveFileCircleResource(fileType: String?): Int = resolveFileBitmapResource(fileType)

    /**
     * The extension is ignored: every file gets the same outline drawable.
     */
    fun resolveFileOutlineResource(fileType: String?): Int = R.drawable.misc_docs_icon_outline

    fun resolveFileSquareOutlineResource(fileType: String?): Int = R.drawable.misc_docs_icon_outline

    fun resolveFolderResource(): Int = R.drawable.ud_icon_folder_colorful

    fun resolveShareFolderResource(): Int = R.drawable.ud_icon_sharefolder_colorful
}
