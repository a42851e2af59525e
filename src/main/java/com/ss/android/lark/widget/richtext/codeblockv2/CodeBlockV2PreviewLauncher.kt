/*
 * Shows a code block's source in a dialog as monospaced text inside a scroll view, padded on every
 * side by the params' padding; nothing else from the params is read.
 */
package com.ss.android.lark.widget.richtext.codeblockv2

import android.app.AlertDialog
import android.content.Context
import android.graphics.Typeface
import android.widget.ScrollView
import android.widget.TextView
import com.ss.android.lark.widget.codeblock.entity.LineContent
import com.ss.android.lark.widget.codeblock.process.CodeBlockV2ProcessParams

/** Shows a code block in full, one line per line of code. */
object CodeBlockV2PreviewLauncher {
    @JvmStatic
    fun launch(context: Context, lineContents: List<LineContent>?, params: CodeBlockV2ProcessParams) {
        // Pieces of a line join with no separator and lines with newlines; a null list, piece list
        // or original text adds nothing, so null input shows an empty dialog.
        val code = lineContents.orEmpty().joinToString("\n") { line ->
            line.contents.orEmpty().joinToString("") { it.originText ?: "" }
        }
        val textView = TextView(context).apply {
            text = code
            typeface = Typeface.MONOSPACE
            setPadding(params.padding, params.padding, params.padding, params.padding)
        }
        AlertDialog.Builder(context)
            .setView(ScrollView(context).apply { addView(textView) })
            .show()
    }
}
