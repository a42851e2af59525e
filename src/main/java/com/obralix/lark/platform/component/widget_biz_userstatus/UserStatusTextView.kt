package com.obralix.lark.platform.component.widget_biz_userstatus

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ss.android.lark.widget.span.RecogniseSpansResult

/** Shows a user's status line. */
class UserStatusTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    /** Shows [text]; [tag] marks which status it is, so a late result for another one is told apart. */
    fun setStatusText(text: CharSequence?, spans: RecogniseSpansResult?, singleLine: Boolean, showIcon: Boolean, tag: String) {
        setTag(tag)
        isSingleLine = singleLine
        setText(text)
    }
}
