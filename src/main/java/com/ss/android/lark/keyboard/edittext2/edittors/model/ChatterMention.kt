/*
 * Describes a mentioned chatter. It can be built from an at-property or directly, and copies reset
 * per-instance state.
 */
package com.ss.android.lark.keyboard.edittext2.edittors.model

import com.ss.android.lark.widget.richtext.RichTextElement

open class ChatterMention(
  val chatterId: String,
  var chatterName: String,
  var chatterOriginName: String = "",
  val isOutChatUser: Boolean = false,
  val isAnonymous: Boolean = false
) {

  companion object {

    @JvmStatic
    fun fromAtProperty(atProperty: RichTextElement.AtProperty): ChatterMention {
      // Null fields become empty strings; the first character of the at content is dropped, so
      // "@Ann" gives the name "Ann".
      val chatterMention = ChatterMention(
        atProperty.userId ?: "",
        atProperty.atContent?.substring(1) ?: "",
        atProperty.originUserName ?: "",
        atProperty.isOutChatUser,
        atProperty.isAnonymous
      )
      chatterMention.atProperty = atProperty
      return chatterMention
    }
  }

  var atProperty: RichTextElement.AtProperty? = null

  var attributes: Map<String, String>? = null

  var isActive: Boolean = true

  /**
   * Copies only the constructor values, so the copy has a null atProperty, null attributes and
   * isActive true.
   */
  fun copy(): ChatterMention {
    return ChatterMention(
      chatterId,
      chatterName,
      chatterOriginName,
      isOutChatUser,
      isAnonymous
    )
  }
}
