/*
 * Title bar button with two icons: the type field, Fold at first, picks the icon, and update
 * changes the type.
 */
package com.ss.android.lark.mail.impl.view.titlebar.button

import com.ss.android.lark.jxlh.R
import com.ss.android.lark.mail.impl.view.titlebar.AbsButton

/**
 * Folds all messages of the page, or expands them again.
 */
class FoldingButton(listener: OnButtonClickListener?) : AbsButton(listener) {
    enum class Type { Fold, Expand }

    private var type = Type.Fold

    override fun getIconRes(): Int = if (type == Type.Fold) R.drawable.mail_fold_icon else R.drawable.mail_expand_icon

    fun update(type: Type) {
        // Stored first, because getIconRes reads this field to pick the icon.
        this.type = type
        refreshIcon()
    }
}
