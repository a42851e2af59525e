package com.ss.android.lark.widget.light.span

import android.view.View
import com.ss.android.lark.widget.codeblock.preview.CodeBlockV2Info

/** A click on a code block of a light text view. */
interface OnCodeBlockSpanClickListener {
    fun onCodeBlockClick(view: View, codeBlockV2Info: CodeBlockV2Info)
}
