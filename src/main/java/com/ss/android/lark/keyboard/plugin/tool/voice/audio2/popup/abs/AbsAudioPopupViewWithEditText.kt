/*
 * Extends the popup view with an EditText that shows speech recognition text as it streams in.
 * onAsrResult wraps each result with the controller's prefix and suffix text. A final result is
 * set as the text with the caret after the recognized part, and then updateUIOnAsrFinish runs. A
 * partial result marks its unconfirmed tail with a placeholder span and appends an animated
 * loading span. showHintText reuses the same loading callback for the hint, and getRichText and
 * getStringText read the content back.
 */
package com.ss.android.lark.keyboard.plugin.tool.voice.audio2.popup.abs

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.EditText
import android.widget.TextView

import com.ss.android.lark.jxlh.R
import com.ss.android.lark.keyboard.edittext2.base.FunctionEditText
import com.ss.android.lark.keyboard.edittext2.compat.RichTextCompat
import com.ss.android.lark.keyboard.edittext2.edittors.richText.RichTextEditor
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.utils.AudioViewUtils
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.utils.SpannableStringUtils
import com.ss.android.lark.log.Log
import com.ss.android.lark.widget.richtext.RichText

import kotlin.math.max

abstract class AbsAudioPopupViewWithEditText @JvmOverloads constructor(context: Context) :
        AbsAudioPopupView(context) {
    /**
     * Once a non-empty result arrives, onAsrResult sets this to true and never clears it; only the
     * mHasAsrResult setter can reset it.
     */
    private var hasAsrResult = false
    private val hintText: String = AudioViewUtils.getString(this, R.string.Lark_Chat_AudioToTextSpeakTip)
    private val hintSpan = ForegroundColorSpan(AudioViewUtils.getColor(this, R.color.lkui_N500))
    /**
     * Because this is lazy, getEditText, which the subclass implements, is not called while this
     * class is being constructed; the hint and partial results share this callback.
     */
    private val mLoadingCallback by lazy { SpannableStringUtils.TextViewDrawableCallback(getEditText() as TextView) }
    var mHasAsrResult: Boolean
        get() = hasAsrResult
        set(hasAsrResult) {
            this.hasAsrResult = hasAsrResult
        }
    open fun showHintText() {
        Log.i(mTag, "showHintText")
        val builder = SpannableStringUtils.appendDotLoadingSpan(context, SpannableStringBuilder(hintText), mLoadingCallback)
        // The color span covers the whole builder, including the loading span appended after the
        // hint.
        builder.setSpan(hintSpan, 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        getEditText().hint = builder
    }

    open fun updateUIOnAsrFinish() {
        Log.i(mTag, "updateUIOnAsrFinish")
    }

    open fun onAsrResult(asrText: String, isFinal: Boolean, confirmedOffset: IntArray?) {
        if (!hasAsrResult && !TextUtils.isEmpty(asrText)) {
            hasAsrResult = true
        }
        val editText = getEditText()
        var currOffset = asrText.length
        val prefixText: CharSequence = mController.getPrefixText()
        val suffixText: CharSequence = mController.getSuffixText()
        val fullText = SpannableStringBuilder(prefixText).append(asrText).append(suffixText)
        if (isFinal) { // 正常结果回调
            // With prefix "Hi " (length 3) and asr "there" (length 5), the caret is placed at 8,
            // just before the suffix.
            AudioViewUtils.setTextAndSelection(editText, fullText, prefixText.length + currOffset)
            updateUIOnAsrFinish()
        } else {
            // The first element of confirmedOffset, if present, is used; otherwise the offset is
            // the full length of asrText.
            currOffset = (if (confirmedOffset != null && confirmedOffset.size > 0) {
                confirmedOffset.get(0)
            } else {
                currOffset
            }) // 没有确认偏移时使用全文长度
            // With an asr length of 10 and a confirmed offset of 4, this gives max(4, 7) = 7, so
            // the offset never falls more than three characters before the end of asrText.
            currOffset = max(currOffset, (asrText.length - 3))
            val context = context
            val asrSpanStr = SpannableStringUtils.createPlaceholderSpan(context, asrText, currOffset)
            // fullText is empty only when the prefix, asr and suffix texts are all empty.
            if (!TextUtils.isEmpty(fullText)) {
                SpannableStringUtils.appendDotLoadingSpan(context, asrSpanStr, mLoadingCallback)
            }
            if (!TextUtils.isEmpty(fullText)) {
                // The caret goes after the prefix plus the span string, which includes any
                // appended loading span.
                AudioViewUtils
                        .setTextAndSelection(editText, SpannableStringBuilder(prefixText).append(asrSpanStr).append(suffixText), prefixText.length + asrSpanStr.length)
            } else { // 没有任何文字时清空输入框
                editText.setText(null as CharSequence?)
            }
        }
    }

    fun getRichText(): RichText? =
        RichTextCompat.toRichText(getEditText())
    /**
     * A FunctionEditText yields plain text from its RichTextEditor across its whole length; any
     * other EditText yields its raw text.
     */
    fun getStringText(): String {
            val editText = getEditText()
            return if (editText is FunctionEditText) {
                editText.getEditor(RichTextEditor.SUPPLIER).getPlainText(0, editText.length())
            } else editText.text.toString()
        }

    /**
     * 获取用于显示语音识别文字的EditText
     */
    abstract fun getEditText(): EditText
}
