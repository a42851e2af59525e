/*
 * Builds and strips spans used for voice-input text: an animated dot-loading GIF appended as an
 * ImageSpan, a placeholder-coloured tail for unconfirmed text, and replacement spans placed on a
 * zero-width space. A single lazily created GIF is shared, and its callback is a shared
 * MultiCallback that fans frame updates out to every callback registered through
 * appendDotLoadingSpan. Both removal methods delegate to removeMatchingSpans, which removes at
 * most one matching span per call.
 */
package com.ss.android.lark.keyboard.plugin.tool.voice.audio2.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.ReplacementSpan
import android.widget.TextView
import com.norriren.framework.utils.UIUtils
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.widget.CursorSpan
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.widget.VoiceDrawable
import com.obralix.lark.component.logger.location.LogLocation
import com.ss.android.lark.utils.UIHelper
import java.lang.ref.WeakReference
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.MultiCallback

object SpannableStringUtils {

    /**
     * One GIF instance backs every loading span, which lets removeDotLoadingSpans recognise those
     * spans by comparing drawables with this same instance.
     */
    private val dotLoadingLazy = lazy {
        GifDrawable.createFromResource(UIHelper.getResources(), R.drawable.anim_keyboard_dot_loading)
    }

    /**
     * A single shared Drawable.Callback that collects the per-view callbacks added in
     * appendDotLoadingSpan.
     */
    private val placeholderGifLazy = lazy { MultiCallback(true) }

    // Removes the first span matching the predicate; optionally deletes the character it covered
    private fun <T> removeMatchingSpans(
        editable: Editable?,
        clazz: Class<T>,
        removeChar: Boolean,
        predicate: (T) -> Boolean
    ): Boolean {
        if (editable == null) return false
        // Stays -1 until the first match, so later matches are skipped; it then holds the offset
        // of the chunk where that span was found.
        var start = -1
        var next = 0
        while (next < editable.length) {
            // Walks span transitions in chunks, e.g. length 10 with one span at 3..4 gives 0..3,
            // 3..4, 4..10; the span is found in chunk 3..4, so start becomes 3.
            var end = editable.nextSpanTransition(next, editable.length, clazz)
            val spans = editable.getSpans(next, end, clazz)
            for (span in spans) {
                if (start < 0 && predicate.invoke(span)) {
                    editable.removeSpan(span)
                    val message = "removeSpan at index: $next"
                    LogLocation.mark(
                        "modules/platform-feature/keyboard-biz/keyboard-biz-voice/",
                        "SpannableStringUtils",
                        "122"
                    )
                    Log.i("SpannableStringUtils", message)
                    start = next
                }
            }
            next = end
        }

        // Returns false on null input or when no span matched.
        if (start < 0) return false

        // The span sits on an inserted placeholder character, which is deleted here as well
        if (removeChar) {
            editable.delete(start, start + 1)
        }
        return true
    }

    private val placeholderGifDrawable: MultiCallback
        get() = placeholderGifLazy.value

    fun appendDotLoadingSpan(context: Context, spannable: SpannableStringBuilder, callback: Drawable.Callback?): SpannableStringBuilder {
        // If the GIF could not be created, the text is returned unchanged.
        val dotLoadingDrawable = getDotLoadingDrawable() ?: return spannable

        // The first space separates the loader from the text, and the second is the character the
        // image covers, e.g. "abc" becomes "abc  " with the span on 4..5.
        spannable.append(" ")
        val spanStart = spannable.length

        spannable.append(" ")

        val spanEnd = spannable.length
        val drawable = placeholderGifDrawable
        drawable.addView(callback) // register callback with the shared multi-callback
        dotLoadingDrawable.callback = drawable
        // The drawable is 19dp wide, with top 8dp and bottom 11dp, which makes it 3dp tall.
        dotLoadingDrawable.setBounds(
            0,
            UIUtils.dp2px(context, 8.0f),
            UIUtils.dp2px(context, 19.0f),
            UIUtils.dp2px(context, 11.0f)
        )
        val imageSpan = ImageSpan(dotLoadingDrawable, ImageSpan.ALIGN_BASELINE)
        spannable.setSpan(
            imageSpan,
            spanStart,
            spanEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    fun createPlaceholderSpan(context: Context, text: CharSequence?, receiverStartIndex: Int): SpannableStringBuilder {
        val sslb = SpannableStringBuilder(text)
        val recordTextLength = sslb.length
        // Clamps the start into 0..length: with length 5, an index of 9 gives an empty span at 5
        // and -2 colours the whole text.
        val atSpanStartIndex = receiverStartIndex.coerceAtMost(recordTextLength).coerceAtLeast(0)
        val color = UIUtils.getColor(context, R.color.text_placeholder)
        sslb.setSpan(
            ForegroundColorSpan(color),
            atSpanStartIndex,
            recordTextLength,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return sslb
    }

    fun setSpanWithZwsp(sequence: CharSequence, index: Int, span: ReplacementSpan): SpannableStringBuilder {
        val (former, latter) = AudioViewUtils.insertZwspIfRequired(sequence, index)
        // Reuses the sequence as-is when the character after the split is already a zero-width
        // space; otherwise builds a new one with the space inserted.
        val spannableStringBuilder = if (latter.isNotEmpty() && latter[0] == '\u200b') {
            SpannableStringBuilder(sequence)
        } else {
            val message = "setSpan / Add ZWSP at index: $index"
            LogLocation.mark(
                "modules/platform-feature/keyboard-biz/keyboard-biz-voice/",
                "SpannableStringUtils",
                "72"
            )
            Log.i("SpannableStringUtils", message)
            SpannableStringBuilder(former).append("\u200b").append(latter)
        }
        // The span covers exactly one character starting at index.
        spannableStringBuilder.setSpan(
            span, index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableStringBuilder
    }

    fun getDotLoadingDrawable(): GifDrawable? {
        return dotLoadingLazy.value
    }

    fun removeDotLoadingSpans(builder: SpannableStringBuilder) {
        // Passing true also deletes the placeholder space under the image; only the first loading
        // span is removed per call.
        removeMatchingSpans(builder, ImageSpan::class.java, true) {
            it.drawable == getDotLoadingDrawable()
        }
    }

    fun removeDrawableSpans(editable: Editable?, drawable: VoiceDrawable, removeChar: Boolean): Boolean {
        // Matches CursorSpans whose drawable equals the given one.
        return removeMatchingSpans(editable, CursorSpan::class.java, removeChar) { voiceSpan ->
            voiceSpan.getDrawable() == drawable
        }
    }

    /**
     * Holds the TextView weakly, so the shared drawable does not keep the view alive; once the
     * view is collected, each callback does nothing.
     */
    class TextViewDrawableCallback(textView: TextView) : Drawable.Callback {
        private val viewRef = WeakReference(textView)
        override fun invalidateDrawable(who: Drawable) {
            viewRef.get()?.invalidate()
        }

        override fun scheduleDrawable(who: Drawable, what: Runnable, time: Long) {
            viewRef.get()?.postDelayed(what, time)
        }

        override fun unscheduleDrawable(who: Drawable, what: Runnable) {
            viewRef.get()?.removeCallbacks(what)
        }
    }
}
