/*
 * Declares the selector's hooks: canSelect decides whether a document may be picked, and
 * onDocumentSelected receives a picked document with a Context.
 */
package com.bytedance.ee.bear.list.selector

import android.content.Context

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.list.dto.Document

interface SelectorCallback {

    fun canSelect(document: Document): Boolean

    fun onDocumentSelected(document: Document, context: Context)

    companion object {
        init {
            Covode.recordClassIndex(22133)
        }
    }
}
