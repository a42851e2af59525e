package com.norriren.component.card.utils

import android.app.Activity
import android.widget.TextView

/** Lets the user select and copy a card text. */
object TextCopyHelper {
    /**
     * Makes the view's text selectable; each copy of a selection goes to onCopy. The long press
     * that selecting starts with also goes to onLongClick.
     */
    @JvmStatic
    fun enableCopy(view: TextView, activity: Activity, onCopy: (CharSequence) -> Unit, onLongClick: () -> Unit) {
        view.setTextIsSelectable(true)
        view.customSelectionActionModeCallback = object : android.view.ActionMode.Callback {
            override fun onCreateActionMode(mode: android.view.ActionMode, menu: android.view.Menu) = true

            override fun onPrepareActionMode(mode: android.view.ActionMode, menu: android.view.Menu) = false

            override fun onActionItemClicked(mode: android.view.ActionMode, item: android.view.MenuItem): Boolean {
                if (item.itemId == android.R.id.copy) {
                    onCopy(view.text.subSequence(view.selectionStart.coerceAtLeast(0), view.selectionEnd.coerceAtLeast(0)))
                }
                return false
            }

            override fun onDestroyActionMode(mode: android.view.ActionMode) {
            }
        }
        view.setOnLongClickListener {
            onLongClick()
            false
        }
    }
}
