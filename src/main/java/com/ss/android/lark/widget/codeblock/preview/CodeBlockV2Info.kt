package com.ss.android.lark.widget.codeblock.preview

import com.ss.android.lark.widget.codeblock.entity.LineContent
import com.ss.android.lark.widget.codeblock.process.CodeBlockV2ProcessParams

/**
 * A code block in a text: its lines, layout, language and wrapping, and the text that stands for
 * it with that text's range.
 */
class CodeBlockV2Info(
    val lineContents: List<LineContent>,
    val params: CodeBlockV2ProcessParams,
    val language: Int,
    val wordWrap: Boolean,
    val version: Int
) {
    var text: String? = null
    var start: Int = 0
    var end: Int = 0
}
