/*
 * Base for rich content that carries a link target, plus optional extras, attributes and an anchor
 * property.
 */
package com.ss.android.lark.keyboard.edittext2.edittors.model

import com.ss.android.lark.widget.richtext.RichTextElement

abstract class BaseRichContent(val href: String) {

  /**
   * Starts empty and can only be replaced from inside this class.
   */
  var extras: Map<String, Any> = HashMap(0)
    private set
  var attributes: Map<String, String>? = null

  private var anchorProperty: RichTextElement.AnchorProperty? = null
  fun setAnchorProperty(anchorProp: RichTextElement.AnchorProperty?) {
    anchorProperty = anchorProp
  }
}
