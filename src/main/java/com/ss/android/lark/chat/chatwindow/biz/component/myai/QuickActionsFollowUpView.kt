/*
 * A vertical list that rebuilds one TextView per quick action on each setQuickActions call. Each
 * row is labelled with the display name, or with the plain name when the display name is null. The
 * width cap is copied into rows when they are built, while the click listener is looked up only at
 * tap time.
 */
package com.ss.android.lark.chat.chatwindow.biz.component.myai

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.lark.pb.office_ai.QuickAction

/** The quick actions offered under an AI answer, one tappable line each. */
class QuickActionsFollowUpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private var maxWidth = Int.MAX_VALUE
    private var onQuickActionClick: ((QuickAction) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    fun setMaxWidth(maxWidth: Int) {
        this.maxWidth = maxWidth
    }

    fun setOnQuickActionClick(listener: (QuickAction) -> Unit) {
        onQuickActionClick = listener
    }

    fun setQuickActions(actions: List<QuickAction>) {
        removeAllViews()
        for (action in actions) {
            addView(TextView(context).apply {
                text = action.mdisplay_name ?: action.mname
                // Only rows built after setMaxWidth get the new cap, so call it before
                // setQuickActions.
                maxWidth = this@QuickActionsFollowUpView.maxWidth
                // Read at tap time, so a listener set after the rows were built still applies to
                // them.
                setOnClickListener { onQuickActionClick?.invoke(action) }
            })
        }
    }

    /** Drops the shown actions and the click listener. */
    fun reset() {
        removeAllViews()
        onQuickActionClick = null
    }
}
