package com.bytedance.ee.bear.list

import android.content.Context
import com.bytedance.ee.bear.list.dto.Document
import com.ss.android.lark.jxlh.R

/** The line under a document's title in the space lists: who owns it. */
object DocumentFormatter {
    @JvmStatic
    fun formatSubtitle(context: Context, document: Document): String {
        val owner = document.ownerName
        return if (owner.isNullOrEmpty()) "" else context.getString(R.string.Doc_List_OwnerSubtitle, owner)
    }
}
