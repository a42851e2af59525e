/*
 * Turns image data into an editable placeholder, then into a rich-text span. appendPlaceholder
 * first builds and caches the image property on the data through ensureImageProperty. It then
 * appends a localized summary string to the builder and covers that text with a padded, titled
 * LinkSpan and a placeholder span. applySpan later reads the cached property, so it adds nothing
 * for data that has no property yet.
 */
package com.ss.android.lark.keyboard.edittext2.edittors

import android.text.SpannableStringBuilder
import android.text.Spanned
import com.norriren.framework.utils.UIUtils
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.keyboard.edittext2.base.ClassSupplier
import com.ss.android.lark.keyboard.edittext2.base.ClassSupplierImpl
import com.ss.android.lark.keyboard.edittext2.base.EditTextHost
import com.ss.android.lark.keyboard.edittext2.base.EditorBase
import com.ss.android.lark.keyboard.edittext2.edittors.model.ImageData
import com.ss.android.lark.keyboard.edittext2.widget.EditWidgets
import com.ss.android.lark.utils.UIHelper
import com.ss.android.lark.widget.light.span.RichTextSpan
import com.ss.android.lark.widget.richtext.RichTextElementCreator
import com.ss.android.lark.widget.span.LinkSpan

open class ImageEditor : EditorBase<ImageData>(), EditTextHost {

  companion object : ClassSupplier<ImageEditor> by ClassSupplierImpl(ImageEditor::class.java)

  /**
   * Builds the property only once per data object: later calls return early, so the first property
   * stays in place.
   */
  private fun ensureImageProperty(data: ImageData) {
    if (data.imageProperty != null) {
      return
    }
    val imageProperty = RichTextElementCreator.createImageProperty(
      data.imageInfo.path,
      data.key, data.imageInfo.width,
      data.imageInfo.height,
      data.isOrigin
    )
    /**
     * The original key is copied onto the property so the element built from it carries it.
     */
    imageProperty.originKey = data.key
    data.imageProperty = imageProperty
  }

  override fun SpannableStringBuilder.appendPlaceholder(
    data: ImageData,
    pos: Int
  ) {
    // Must run before anything else, so that applySpan can find a property for this data.
    ensureImageProperty(data)

    // Builder length before the append is where the placeholder starts; for example, if the
    // builder holds 5 chars and the summary has 4, both spans cover 5 to 9.
    val start = length
    val summarize = UIHelper.getString(R.string.Lark_Legacy_ImageSummarize)
    append(summarize)

    val imageSpan = LinkSpan(context, data.imageInfo, editText)
    imageSpan.setTitle(data.title)
    imageSpan.setHorizontalPadding(UIUtils.dp2px(context, 2f))
    imageSpan.setVerticalPadding(UIUtils.dp2px(context, 1f))

    // Exclusive-exclusive flags keep text typed at either edge outside the image spans.
    setSpan(imageSpan, start, start + summarize.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    setSpan(EditWidgets.createPlaceholderSpan(), start, start + summarize.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
  }

  /**
   * Adds nothing when the data has no property or no element can be created from it.
   */
  override fun applySpan(data: ImageData, text: SpannableStringBuilder, offset: Int, length: Int) {
    val property = data.imageProperty
    if (property != null) {
      val element = RichTextElementCreator.createElement(property)
      if (element != null) {
        // The span keeps a copy of the text it covers, taken before the span is set.
        val content = text.subSequence(offset, length).toString()
        text.setSpan(RichTextSpan(element, content), offset, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      }
    }
  }
}
