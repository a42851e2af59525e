/*
 * Turns video data into an editable placeholder and later into a rich-text span, with a cap on how
 * many videos the text may hold. Before appending, appendPlaceholder counts VideoSpans in the edit
 * text and in the builder. When that total reaches maxSpanCount, it calls the onLimitReached hook
 * and appends nothing. Otherwise it caches a media property on the data, appends a localized
 * summary string, and covers it with a padded VideoSpan and a placeholder span. applySpan reads
 * the cached property, so it adds nothing for data that was never placed.
 */
package com.ss.android.lark.keyboard.edittext2.edittors

import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.core.text.getSpans
import com.norriren.framework.utils.FormatUtils
import com.norriren.framework.utils.UIUtils
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.keyboard.edittext2.base.ClassSupplier
import com.ss.android.lark.keyboard.edittext2.base.ClassSupplierImpl
import com.ss.android.lark.keyboard.edittext2.base.EditTextHost
import com.ss.android.lark.keyboard.edittext2.base.EditorBase
import com.ss.android.lark.keyboard.edittext2.edittors.model.VideoData
import com.ss.android.lark.keyboard.edittext2.widget.EditWidgets
import com.ss.android.lark.utils.UIHelper
import com.ss.android.lark.widget.light.span.RichTextSpan
import com.ss.android.lark.widget.richtext.RichTextElementCreator
import com.ss.android.lark.widget.span.VideoSpan

open class VideoEditor : EditorBase<VideoData>(), EditTextHost {

  companion object : ClassSupplier<VideoEditor> by ClassSupplierImpl(VideoEditor::class.java)

  /**
   * Passed to each VideoSpan as it stands.
   */
  private var spanPadding = -1
  /**
   * Readable from outside, but only this class can change it.
   */
  var maxSpanCount = 1
    private set

  /**
   * Built once per data object; a property already present is kept as it is.
   */
  private fun ensureMediaProperty(data: VideoData) {
    if (data.mediaProperty != null) {
      return
    }
    val frame = data.frameInfo
    val videoInfo = data.videoInfo
    val mediaProperty = RichTextElementCreator.createMediaProperty(
      videoInfo.path,
      videoInfo.compressPath,
      frame.path,
      frame.width,
      frame.height,
      videoInfo.mimeType,
      videoInfo.duration.toInt(),
      videoInfo.size
    )
    mediaProperty.key = videoInfo.key
    mediaProperty.originImage = videoInfo.originImage
    mediaProperty.url = videoInfo.url
    data.mediaProperty = mediaProperty
  }

  // Video spans already in the edit text plus those in the text being inserted must stay below the limit.
  private fun canInsertMore(fullVideo: SpannableStringBuilder): Boolean {
    // With maxSpanCount 1, one video already in the edit text gives 1 + 0 < 1, which is false, so
    // the insert is refused.
    return editText.text.getSpans<VideoSpan>().size +
        fullVideo.getSpans<VideoSpan>().size < maxSpanCount
  }

  override fun SpannableStringBuilder.appendPlaceholder(
    data: VideoData,
    pos: Int
  ) {
    // Checked before ensureMediaProperty, so refused data gets no property and applySpan later
    // skips it.
    if (!canInsertMore(this)) {
      onLimitReached()
      return
    }
    ensureMediaProperty(data)

    val start = length
    val summarize = UIHelper.getString(R.string.Lark_Legacy_MessagePoVideo)

    // The span shows the data's display content and formatted link, while the underlying text is
    // the summary string.
    val videoSpan = VideoSpan(
      context,
      data.displayContent,
      FormatUtils.format(data.linkUrl),
      editText
    )
    videoSpan.setHorizontalPadding(UIUtils.dp2px(context, 2f))
    videoSpan.setVerticalPadding(UIUtils.dp2px(context, 1f))
    videoSpan.setSpanPadding(spanPadding)
    append(summarize)
    setSpan(videoSpan, start, start + summarize.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    setSpan(EditWidgets.createPlaceholderSpan(), start, start + summarize.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
  }

  /**
   * Empty by default, so subclasses choose how to react to a refused insert.
   */
  open fun onLimitReached() {}

  /**
   * Adds nothing when the data has no property or no element can be created from it.
   */
  override fun applySpan(data: VideoData, text: SpannableStringBuilder, offset: Int, length: Int) {
    val property = data.mediaProperty
    if (property != null) {
      val element = RichTextElementCreator.createElement(property)
      if (element != null) {
        val content = text.subSequence(offset, length).toString()
        text.setSpan(RichTextSpan(element, content), offset, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      }
    }
  }

}
