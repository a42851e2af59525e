/*
 * Builds an AlertDialog from a DocumentListInfo, with one item for each document, titled by the
 * document's title. The title is lockInfo when it is given, and a string resource otherwise. A
 * single OK button runs the button listener. The Builder's setters only store values, so they can
 * be called in any order. build reads those values once.
 */
package com.bytedance.ee.bear.list.folder

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import com.bytedance.ee.bear.list.DocumentListInfo
import com.bytedance.ee.bear.list.dto.Document
import com.ss.android.lark.jxlh.R

/** A dialog listing the documents an action on a folder could not touch; a tap on one goes to its listener. */
object FolderActionDialog {
    /**
     * Gets the dialog, the tapped item's position and the document at that position.
     */
    fun interface OnDocumentClickListener {
        fun onClick(dialog: DialogInterface, which: Int, document: Document)
    }

    class Builder {
        private var listInfo: DocumentListInfo? = null
        private var documentClick: OnDocumentClickListener? = null
        private var buttonClick: DialogInterface.OnClickListener? = null

        fun setListInfo(info: DocumentListInfo?) = apply { listInfo = info }

        fun setOnDocumentClickListener(listener: OnDocumentClickListener) = apply { documentClick = listener }

        fun setOnButtonClickListener(listener: DialogInterface.OnClickListener) = apply { buttonClick = listener }

        /** lockInfo, when given, is said above the list. */
        fun build(context: Context, lockInfo: String?): Dialog {
            // A null listInfo or documentList gives an empty list, so the dialog then shows only
            // its title and button.
            val documents = listInfo?.documentList.orEmpty()
            // Items are mapped from this same documents list, so position `which` indexes the
            // tapped document directly. A null title shows as an empty item, and a null document
            // listener makes a tap only close the dialog.
            return AlertDialog.Builder(context)
                .setTitle(lockInfo ?: context.getString(R.string.Doc_List_DeleteNoPermissionTitle))
                .setItems(documents.map { it.title() ?: "" }.toTypedArray()) { dialog, which ->
                    documentClick?.onClick(dialog, which, documents[which])
                }
                .setPositiveButton(R.string.Doc_Facade_Ok, buttonClick)
                .create()
        }
    }
}
