package com.ss.android.lark.contact.impl.department.detail.frame.list.binder

import android.view.View

/** Shared wiring of department list rows. */
object DepartmentBinderHelper {
    @JvmStatic
    fun setOnClick(view: View, onClick: (View) -> Unit) {
        view.setOnClickListener { onClick(it) }
    }
}
