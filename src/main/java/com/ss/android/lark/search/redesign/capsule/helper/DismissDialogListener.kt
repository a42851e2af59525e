/*
 * Dismisses the filter dialog held in a shared reference when the view is clicked.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import android.view.View

import com.ss.android.lark.search.redesign.filter.SearchFilterDialog

import kotlin.jvm.internal.Ref

internal class DismissDialogListener constructor(
        private val dialogRef: Ref.ObjectRef<SearchFilterDialog?>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The reference is read on each click, so a dialog set after construction is dismissed,
        // and a null one is ignored.
        dialogRef.element?.also {
            it.dismiss()
        }
    }
}
