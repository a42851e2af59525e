/*
 * Holds a code block's lines together with the property they came from. It has value-style
 * equality, so two instances with equal lines and equal properties compare equal and hash alike.
 */
package com.ss.android.lark.keyboard.edittext2.edittors.model

import com.ss.android.lark.widget.codeblock.entity.LineContent
import com.ss.android.lark.widget.richtext.RichTextElement

class CodeBlockInfo(
  private val lineContents: List<LineContent>,
  private var codeBlockProperty: RichTextElement.CodeBlockV2Property?
) {

  companion object {

    @JvmStatic
    fun fromProperty(property: RichTextElement.CodeBlockV2Property): CodeBlockInfo {
      // A property whose line list is null yields an empty list instead.
      return CodeBlockInfo(property.lineContents ?: emptyList(), property)
    }
  }

  fun getLineContents(): List<LineContent> {
    return lineContents
  }

  fun getCodeBlockProperty(): RichTextElement.CodeBlockV2Property? {
    return codeBlockProperty
  }

  /**
   * Both fields are compared with equals, not by identity.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CodeBlockInfo) return false

    if (lineContents != other.lineContents) return false
    if (codeBlockProperty != other.codeBlockProperty) return false

    return true
  }

  override fun hashCode(): Int {
    var result = lineContents.hashCode()
    // A null property adds 0, in the usual 31-multiplier combination over both fields.
    result = 31 * result + (codeBlockProperty?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "InsertCodeBlockV2Info(lineContents=$lineContents, codeBlockV2Property=$codeBlockProperty)"
  }
}
